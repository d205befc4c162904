/*
 * Combines three OperatorListState values for cards, orders and auto charge into one state on the
 * view model's uiState flow. invoke builds a fresh collector that holds the three values and the
 * continuation, then runs invokeSuspend on it. invokeSuspend first picks an outcome state. If that
 * state carries an AuthError, an ErrorState is emitted. Otherwise, when all three data values are
 * present, cards and orders are mapped into a SuccessState. If any data value is null, nothing is
 * emitted and the result is null.
 */
package zendavo.ui;

import com.bravara.ev.R;
import com.bravara.lib.domain.base.model.AuthError;
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.zendavo.presentation.ZendaVoMapper;
import app.zendavo.ui.ZalriRelUiModel;
import app.scope.DateConverter;
import app.format.DateFormatType;
import app.format.DateFormatter;
import app.resources.StringResources;
import app.ui.compose4.UiHelpers;
import autocharge.CardStatus;
import charging.card.ZalriRel;
import usecase.OperatorListState;
import usecase.ResetEvent;
import usecase.ErrorAction;
import usecase.ShowPointsOfInterestAction;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ZendaVoStateCollector extends j50.i_2 implements r50.f_2 {
    public OperatorListState cards;
    public OperatorListState orders;
    public final ZendaVoAndAutoChargeViewModel viewModel;
    public OperatorListState autoCharge;

    public ZendaVoStateCollector(ZendaVoAndAutoChargeViewModel viewModel, h50.d_2 continuation) {
        this.viewModel = viewModel;
        super(4, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ZendaVoStateCollector zendaVoStateCollector = new ZendaVoStateCollector(this.viewModel, (h50.d_2) obj4);
        zendaVoStateCollector.cards = (OperatorListState) obj;
        zendaVoStateCollector.orders = (OperatorListState) obj2;
        zendaVoStateCollector.autoCharge = (OperatorListState) obj3;
        return zendaVoStateCollector.invokeSuspend(c50.f0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ZendaVoAndAutoChargeViewModel zendaVoAndAutoChargeViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = zendaVoAndAutoChargeViewModel.uiState;
        // The order in this array (cards, orders, autoCharge) decides which ErrorAction wins when
        // more than one source has failed.
        OperatorListState[] operatorListStateArr = {this.cards, this.orders, this.autoCharge};
        i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
        a.b_2.J(obj);
        // Any ResetEvent source takes precedence, then the first ErrorAction.
        OperatorListState errorAction = null;
        boolean allAreResetEvents = true;
        for (int i6 = 0; i6 < 3; i6++) {
            OperatorListState operatorListState = operatorListStateArr[i6];
            if (operatorListState instanceof ResetEvent) {
                allAreResetEvents = true;
                break;
            }
            if (errorAction == null && (operatorListState instanceof ErrorAction)) {
                errorAction = operatorListState;
            }
            allAreResetEvents = false;
        }
        // For example, if cards holds an ErrorAction and orders is a ResetEvent, a new ResetEvent
        // is still used. With neither kind present, a ShowPointsOfInterestAction built with null
        // is used, and its error field decides the branch below.
        if (allAreResetEvents) {
            errorAction = new ResetEvent();
        } else if (errorAction == null) {
            errorAction = new ShowPointsOfInterestAction(null);
        }
        AuthError error = errorAction.error;
        c50.f0_2 unit = c50.f0_2.a;
        if (error != null) {
            // ReauthenticateRequired is raised only when hasPendingRequirements accepts the error,
            // but the ErrorState is emitted either way.
            if (UiHelpers.hasPendingRequirements(error)) {
                zendaVoAndAutoChargeViewModel.onEvent(new ReauthenticateRequired());
            }
            mutableStateFlow.setValue(new ErrorState(error));
            return unit;
        }
        // All three data values must be non-null to build a success state; a missing one leads to
        // the null return and leaves uiState unchanged.
        List list = (List) this.cards.data;
        if (list != null) {
            List list2 = (List) this.orders.data;
            if (list2 != null) {
                CardStatus cardStatus = (CardStatus) this.autoCharge.data;
                if (cardStatus != null) {
                    ZendaVoMapper zendaVoMapper = zendaVoAndAutoChargeViewModel.settingsStore;
                    ArrayList arrayMapCards = zendaVoMapper.mapCards(list);
                    Iterable<ZalriRel> iterable = list2;
                    ArrayList arrayList = new ArrayList(d50.p_2.U(iterable, 10));
                    for (ZalriRel zalriRel : iterable) {
                        StringResources stringResources = zendaVoMapper.resourcesProvider;
                        // sentDate takes priority over orderDate. With neither set, the date text
                        // is the empty string.
                        Number number = zalriRel.sentDate;
                        if (number == null) {
                            number = zalriRel.orderDate;
                        }
                        String date = null;
                        if (number != null) {
                            long jLongValue = number.longValue();
                            DateConverter dateConverter = zendaVoMapper.dateConverter;
                            Date date2 = new Date(jLongValue);
                            DateFormatType dateFormatType = DateFormatType.DDMMYYYY;
                            DateFormatter dateFormatter = (DateFormatter) dateConverter;
                            date = dateFormatter.formatDate(date2, dateFormatType);
                        }
                        if (date == null) {
                            date = "";
                        }
                        // Only sentDate picks the message: null selects
                        // charging_cards_status_ordered and anything else selects
                        // charging_cards_auto_charge_your_orders_title. Each is formatted with the
                        // date above, so an unsent order shows its order date.
                        arrayList.add(new ZalriRelUiModel(zalriRel.zendaVoImageUrl, zalriRel.sentDate == null ? stringResources.getFormattedString(R.string.charging_cards_status_ordered, date) : stringResources.getFormattedString(R.string.charging_cards_auto_charge_your_orders_title, date)));
                    }
                    // chargingEnabled is copied into the success state and then cleared, so each
                    // time it is set it reaches at most one SuccessState.
                    mutableStateFlow.setValue(new SuccessState(arrayMapCards, arrayList, cardStatus, true, false, zendaVoAndAutoChargeViewModel.chargingEnabled, 32));
                    zendaVoAndAutoChargeViewModel.chargingEnabled = false;
                    return unit;
                }
            }
        }
        return null;
    }
}
