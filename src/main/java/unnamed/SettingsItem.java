/*
 * Marks settings entries as a ChatUiState, adding no members.
 */
package unnamed;

public interface SettingsItem extends ChatUiState {}
