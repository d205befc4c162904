/*
 * Adapts text input into the FeedbackViewModel; the kind given at construction picks which field
 * each string is written to.
 */
package app.feedback.send

class StringSetter(
    val viewModel: FeedbackViewModel,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Any kind above 2, not only 3, writes the message.
        when (kind) {
            0 -> setSubject(input)
            1 -> ignoreInput(input)
            2 -> setSelectedLabel(input)
            else -> setSelectedValue(input)
        }
    }

    private fun setSubject(input: String) {
        viewModel.feedbackConfig.subject = input
    }

    private fun setSelectedValue(input: String) {
        viewModel.selectedValue = input
    }

    private fun setSelectedLabel(input: String) {
        viewModel.selectedLabel = input
    }

    // This variant leaves the view model unchanged.
    private fun ignoreInput(input: String) {
    }

}
