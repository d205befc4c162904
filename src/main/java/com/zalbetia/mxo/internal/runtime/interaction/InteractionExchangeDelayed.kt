/*
 * Wraps another InteractionExchange and, when that exchange answers DelayData, saves the customer
 * data through the delayed data source so it can be sent later. The thinstance, touchpoint and
 * configured site key are read from the store's state at save time. Property data is split so that
 * each property becomes its own stored entity; every one is upserted and any failures are gathered
 * into one logged FailureData. Any other answer from the wrapped exchange is passed back
 * unchanged.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.MXOResult.Failure
import com.zalbetia.mxo.internal.MXOResult.Success
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.configuration.selectConfigurationTouchpoint
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.DelayData
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.FailureData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerPropertiesData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerPropertiesData
import com.zalbetia.mxo.internal.runtime.interaction.DelayedCustomerInteractionEntity.DelayedInteractionEntity
import com.zalbetia.mxo.internal.runtime.interaction.DelayedCustomerInteractionEntity.DelayedPropertiesEntity
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange
import java.util.Date

internal class InteractionExchangeDelayed(
  private val interactionExchange: InteractionExchange,
  private val delayedDataSource: DelayedCustomerInteractionEntityDataSource,
  private val store: Store<QuatatoState>,
  private val logger: Logger
) : InteractionExchange {

  /**
   * Builds an entity from the data and the current configuration, upserts it, and maps the outcome
   * to DelayData on success or FailureData on any failure.
   */
  private suspend fun persist(data: CustomerInteractionData): BrandInteractionData {
    val state = store.state
    val delayedEntity =
      toEntity(
        data,
        selectConfigurationThinstance(state),
        selectConfigurationTouchpoint(state),
        selectConfigurationSiteKey(state)
      ) ?: return FailureData(NullPointerException("Delayed Entity"))

    // Interaction entities are stored whole in a single upsert.
    if (delayedEntity !is DelayedPropertiesEntity) {
      return when (val result = upsert(delayedEntity)) {
        is Failure -> FailureData(result.value)
        is Success -> DelayData
      }
    }

    // Every property is stored as its own delayed entity.
    val delayedEntities =
      delayedEntity.properties.map {
        // For example, properties {a=1, b=2} give two entities holding {a=1} and {b=2}, with the
        // same timestamp, interaction and site key.
        delayedEntity.copy(properties = Properties(mapOf(it.key to it.value)))
      }

    // The list map is eager, so every entity is upserted even after an earlier one fails; only the
    // failure values are kept.
    val exceptions =
      delayedEntities
        .map {
          val result = upsert(it)
          (result as? Failure)?.value
        }
        .filterNotNull()
        .toList()

    // DelayData is returned only when no upsert failed.
    if (exceptions.isEmpty()) {
      return DelayData
    }

    val formattedMessage =
      exceptions
        .asSequence()
        .map { runCatching { it.message?.format(it.messageArgs) }.getOrNull() }
        .filterNotNull()
        .fold(StringBuilder("Inserting multiple properties failed.")) {
          acc,
          formattedMessage ->
          acc.appendLine(formattedMessage)
        }
        .toString()

    logger.error { formattedMessage }

    return FailureData(RuntimeException(formattedMessage))
  }

  /**
   * Returns null for the two delayed data types. For realtime types, the data's own site key is
   * used when its value is non-empty; otherwise the configured key is used.
   */
  private fun toEntity(
    data: CustomerInteractionData,
    thinstance: Thinstance?,
    touchpoint: Touchpoint?,
    key: SiteKey?
  ): DelayedCustomerInteractionEntity? {
    val identifier = null

    return when (data) {
      is DelayedCustomerInteractionData -> null
      is RealtimeCustomerInteractionData ->
        DelayedInteractionEntity(
          id = identifier,
          timestamp = Date(),
          interaction = data.interaction,
          deviceInformation = data.deviceInformation,
          properties = data.properties,
          thinstance = thinstance,
          touchpoint = touchpoint,
          sitekey = if (data.sitekey.value.isNotEmpty()) data.sitekey else key,
          isAutomatic = data.isAutomatic
        )
      is DelayedCustomerPropertiesData -> null
      is RealtimeCustomerPropertiesData ->
        DelayedPropertiesEntity(
          id = identifier,
          timestamp = Date(),
          interaction = data.interaction,
          deviceInformation = data.deviceInformation,
          properties = data.properties,
          thinstance = thinstance,
          touchpoint = touchpoint,
          sitekey = if (data.sitekey.value.isNotEmpty()) data.sitekey else key,
          isAutomatic = data.isAutomatic
        )
    }
  }

  /**
   * Every upsert uses the EMPTY data source key.
   */
  private suspend fun upsert(
    delayedEntity: DelayedCustomerInteractionEntity
  ): MXOResult<DelayedCustomerInteractionEntity?, MXOException> =
    delayedDataSource.upsert(DelayedCustomerInteractionEntityDataSourceKey.EMPTY, delayedEntity)

  override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData =
    try {
      // Only a DelayData answer from the wrapped exchange triggers persisting; the persist result
      // then replaces it.
      when (val exchangeData = interactionExchange.exchange(data)) {
        DelayData -> {
          with(persist(data)) {
            logger.log(SystemCodeInteractionExchange.DELAYED_SAVE_RESULT, null, data.interaction, this)

            this
          }
        }
        else -> exchangeData
      }
    } catch (throwable: Throwable) {
      // Throwables from the wrapped exchange or from persisting are logged and returned as
      // FailureData rather than rethrown.
      logger.error(throwable)

      FailureData(throwable)
    }
}
