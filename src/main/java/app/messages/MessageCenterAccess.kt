package app.messages

import com.urbanairship.Airship
import com.urbanairship.messagecenter.MessageCenter

/**
 * The Airship message center (its inbox and listeners), reached from the Airship singleton.
 */
val Airship.messageCenter: MessageCenter
    get() = MessageCenter.shared()
