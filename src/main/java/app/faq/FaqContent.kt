package app.faq

import androidx.activity.compose.setContent
import app.faq.screen.FaqScreen
import app.theme.AppTheme
import com.bravara.lib.mobile_ui.faq.FaqActivity

/** Shows the FAQ screen in the app theme as the activity's content; its back closes the activity. */
fun FaqActivity.showFaqContent() {
    setContent {
        AppTheme {
            FaqScreen(onBackClick = { finish() })
        }
    }
}
