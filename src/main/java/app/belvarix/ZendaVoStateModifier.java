package app.belvarix;

/**
 * The state of the charging card activation form (ActivateZendaVoViewModel.uiState): one of the
 * stateless DefaultStateOne to DefaultStateFour instances.
 */
public interface ZendaVoStateModifier {
}
