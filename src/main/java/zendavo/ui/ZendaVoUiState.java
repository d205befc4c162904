/*
 * Empty abstract base type with no members; Loading extends it.
 */
package zendavo.ui;

public abstract class ZendaVoUiState {
}
