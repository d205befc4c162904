/*
 * Holds an event flow whose behavior depends on mode. Mode 1 gets a hot shared flow with no replay
 * and a 16-event buffer that drops the oldest event when full. Any other mode gets an empty flow
 * whose emits do nothing. With DROP_OLDEST, emit never suspends and tryEmit reports success, and
 * events sent while nobody collects are discarded.
 */
package app.ui4

import app.model2.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedFlowHolder(
    val mode:Int
) {
    @JvmField
    val flow:Flow<BaseEvent> = when (mode){
        1->{
            kotlinx.coroutines.flow.MutableSharedFlow<BaseEvent>(
                replay = 0,
                extraBufferCapacity = 16,
                onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
            )


        }
        else->{
            kotlinx.coroutines.flow.emptyFlow<BaseEvent>()
        }
    } as Flow<BaseEvent>



    suspend fun emit2(event: BaseEvent){
        return when(mode){
            0->{

            }
            else->{
                (flow as? MutableSharedFlow<BaseEvent>)?.emit(event) ?: Unit
            }
        }
    }
    fun getFlow():Flow<BaseEvent>{
        return flow
    }
    fun tryEmit2(event: BaseEvent):Boolean{
        return when(mode){
            // Non-shared modes report success even though the event goes nowhere.
            0->{
                true
            }
            else->{
                (flow as? MutableSharedFlow<BaseEvent>)?.tryEmit(event) ?: true
            }
        }
    }

}
