/*
 * Single shared ZendaVoUiState with no data, reached through INSTANCE.
 */
package zendavo.ui;

public final class Loading extends ZendaVoUiState {
    public static final Loading INSTANCE = new Loading();
}
