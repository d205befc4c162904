package helpbot

import app.help.args.HelpBotUrlArgs
import usecase.UseCase

/**
 * The address of the help bot's chat page for the given charge point and car (HelpBotViewModel's
 * use case).
 */
class GetHelpBotUrlUseCase(
    private val repository: HelpBotRepository
) : UseCase<HelpBotUrlArgs, String>() {

    override fun execute(params: HelpBotUrlArgs): String = repository.getHelpBotUrl(params)
}
