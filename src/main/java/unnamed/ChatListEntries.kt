package unnamed

import com.evmevia.app.feature.call.CallRecord
import com.evmevia.app.feature.chat.Message

/** A row of the chat's list: a message or a call (SampleMapper kind 13 keys them). */
sealed interface ListEntry

class MessageEntry(@JvmField val value: Message) : ListEntry

class CallEntry(@JvmField val value: CallRecord) : ListEntry
