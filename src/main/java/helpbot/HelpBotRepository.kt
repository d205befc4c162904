package helpbot

import app.help.args.HelpBotUrlArgs
import app.payment2.InstallationIdProvider
import helpbotclient.HelpBotClient

/**
 * Gives the help bot's chat page for this installation (its id is created on first use).
 */
class HelpBotRepository(
    private val client: HelpBotClient,
    private val installationIdProvider: InstallationIdProvider
) {

    fun getHelpBotUrl(args: HelpBotUrlArgs): String =
        client.chatUrl(installationIdProvider.getInstallationId(), args.evseId, args.carId)
}
