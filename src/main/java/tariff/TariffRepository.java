package tariff;

import app.auth.errors.ApiRequest;
import app.tariff.BookOrChangeTariffData;

import h50.Continuation;
import j50.ContinuationImpl;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a continuation are suspend-style: they may return COROUTINE_SUSPENDED and resume
 * later through it.
 */
public interface TariffRepository {
    Object fetchPaymentMethods(String str, Continuation continuation);

    Object getAllTariffsAndPaymentMethods(String str, Continuation continuation);

    Object loadTariffs(ContinuationImpl continuationImpl);

    Flow observeTariffs();

    Object selectTariff(BookOrChangeTariffData bookOrChangeTariffData, ApiRequest apiRequest);
}
