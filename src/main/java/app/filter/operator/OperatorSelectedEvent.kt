/*
 * UI event carrying the operator the user picked, for OperatorFilterEventHandler to toggle.
 */
package app.filter.operator

import app.events.UiEvent
import com.bravara.lib.domain.operator.model.Operator

class OperatorSelectedEvent(val operator: Operator) : UiEvent()
