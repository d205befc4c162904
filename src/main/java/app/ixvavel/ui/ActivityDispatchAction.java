/*
 * Zero-argument action that stores up to three untyped operands and, when invoked, casts them
 * according to kind and carries out one of nineteen unrelated tasks. These tasks include opening
 * the requirements or access-management screens, removing push listeners, loading a point of
 * interest, resuming queued requests on a layout node, choosing a payment callback, updating form
 * state and opening routing. Kinds 8, 9, 13 and 14 return a log string, and all other kinds return
 * the unit value. Each constructor puts its arguments into first, second and third in a different
 * order, so a caller must pair the constructor with the operand order its kind expects.
 */
package app.ixvavel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import address.City;

import app.address.ui.CityUiState;
import app.address.ui.PostCodeUiState;
import app.address.ui.StreetUiState;
import app.ui.chargingstation.ChargingStationKt;
import app.chargingstations.model.PointOfInterestCategory;
import app.navigation.MessageTarget;
import app.navigation.RequirementsState;
import app.navigation.RetryTarget;
import app.order.ui.AppUtilsKt;
import app.profile.Salutation;
import app.station.ui.StationDetailsUiState;
import app.station.ui.StationUiState;
import app.work.HttpStack;

import c30.r_2;

import c50.f0_2;

import checkout.PaymentType;

import com.bravara.lib.domain.base.model.AuthError;
import com.bravara.lib.mobile_ui.auth.RequirementsActivity;
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel;
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import app.merge.l_2;

import app.coroutines2.z0_2;

import d50.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import startcharging.StartChargingState;

import app.telemetry.state.o0_2;

import app.support3.s_2;
import app.support3.v_2;
import app.support3.y_2;
import app.support3.z3_2;

import app.flow8.i2_2;
import app.flow8.z2_2;

import x3.o_2;

public final class ActivityDispatchAction implements r50.a_2 {
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Puts the action into third and the two objects into first and second, which suits kinds that
     * read their callback from third.
     */
    public ActivityDispatchAction(int kind, Object obj, Object obj2, r50.a_2 function0) {
        this.kind = kind;
        this.third = function0;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Keeps the three operands in argument order as first, second and third; in this form the kind
     * is the second parameter.
     */
    public ActivityDispatchAction(Object obj, int kind, Object obj2, Object obj3) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Always builds kind 7: the first action goes into third and runs for CREDIT_CARD, and the
     * second action goes into second and runs for SEPA.
     */
    public ActivityDispatchAction(PaymentType paymentType, r50.a_2 function0, r50.a_2 function02) {
        this.kind = 7;
        this.first = paymentType;
        this.third = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // index drives the loop in kind 13, and one is the true value used in kind 5.
        int index = 0;
        int one = 1;
        f0_2 unit = f0_2.a;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    Activity activity = (Activity) first;
                    AuthError authError = (AuthError) second;
                    r50.a_2 function0 = (r50.a_2) third;
                    // If either the activity or the error is null, nothing happens and the
                    // callback is not run either.
                    if (activity != null && authError != null) {
                        RequirementsState requirementsState = new RequirementsState(authError);
                        // When the access-management activity is attached, the requirements screen
                        // is started directly; otherwise the state is passed to HttpStack.launch
                        // with RetryTarget.
                        if (AccessManagementActivity.attached) {
                            int defaultFlag = RequirementsActivity.defaultFlag;
                            AppUtilsKt.startRequirementsActivity(activity, requirementsState);
                        } else {
                            HttpStack.launch(activity, RetryTarget.INSTANCE, requirementsState, null, 24);
                        }
                        // The optional callback runs after either path.
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                    return unit;
                }
            // Calls the two-argument function held in first with the strings held in second and
            // third.
            case 1:
                {
                    ((r50.d_2) first).invoke((String) second, (String) third);
                    return unit;
                }
            case 2:
                {
                    com.urbanairship.push.b_2 listenerOwner = (com.urbanairship.push.b_2) first;
                    q30.b_2 tokenListener = (q30.b_2) second;
                    k40.e_2 pushListener = (k40.e_2) third;
                    listenerOwner.getClass();
                    // The token listener is removed from one collection and the push listener from
                    // two; the getClass call above throws if the owner is null.
                    listenerOwner.s.remove(tokenListener);
                    listenerOwner.q.remove(pushListener);
                    listenerOwner.r.remove(pushListener);
                    return unit;
                }
            case 3:
                {
                    Context context = (Context) first;
                    z0_2 mutableValueHolder = (z0_2) second;
                    StartChargingViewModel startChargingViewModel = (StartChargingViewModel) third;
                    boolean attached = AccessManagementActivity.attached;
                    Intent intent = HttpStack.buildIntent(context, new MessageTarget("am_databank_fragment"), null, null);
                    // The flag is cleared and the charging state is set to ACCESS_MANAGEMENT
                    // before the intent's activity is started.
                    mutableValueHolder.setValue(Boolean.FALSE);
                    startChargingViewModel.statusFlow.setValue(StartChargingState.ACCESS_MANAGEMENT);
                    context.startActivity(intent);
                    return unit;
                }
            case 4:
                // Loads the point of interest for the id held in second and the category held in
                // third, with false as the flag.
                PointsOfInterestViewModel.loadPointOfInterest$default((PointsOfInterestViewModel) first, (Integer) second, (PointOfInterestCategory) third, false, 4);
                return unit;
            case 5:
                {
                    y_2 node = (y_2) first;
                    z3_2 target = (z3_2) second;
                    s_2 source = (s_2) third;
                    // Requests are taken from the end of the vector, so the newest is handled
                    // first.
                    l_2 requests = node.m0;
                    // Resumes queued requests until one is not yet satisfied.
                    while (true) {
                        f3.e_2 vector = requests.a;
                        int size = vector.c;
                        // size is read from c, the vector's element count, and an empty queue ends
                        // the loop.
                        if (size == 0) {
                            break;
                        }
                        if (size == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        size--;
                        y3.b_2 bounds = (y3.b_2) ((v_2) vector.a[size]).a.invoke();
                        // The loop stops at the first request whose bounds are non-null and fail
                        // Q0; a request with null bounds, or one that passes Q0, is resumed.
                        if (bounds == null ? false : !y_2.Q0(node, bounds, 0L, 0L, 3)) {
                            break;
                        }
                        // k at the last index yields that request, and its continuation is resumed
                        // with the unit value.
                        f3.e_2 vector2 = requests.a;
                        ((v_2) vector2.k(vector2.c - 1)).b.resumeWith(unit);
                    }
                    // If n0 is set, it is cleared only when the bounds from l0 are non-null and
                    // pass Q0; otherwise it stays set.
                    if (node.n0) {
                        y3.b_2 bounds = (y3.b_2) node.l0.invoke();
                        if ((bounds == null || !y_2.Q0(node, bounds, 0L, 0L, 3) ? 0 : one) != 0) {
                            node.n0 = false;
                        }
                    }
                    // Once the queue work is done, the target's e field is set to P0's result for
                    // the source.
                    target.e = y_2.P0(node, source, 0L);
                    return unit;
                }
            case 6:
                {
                    r50.a_2 function02 = (r50.a_2) third;
                    Function1 function1 = (Function1) first;
                    r50.a_2 function03 = (r50.a_2) second;
                    // Runs the third action, then calls the function with false, then runs the
                    // second action, in that order.
                    function02.invoke();
                    function1.invoke(Boolean.FALSE);
                    function03.invoke();
                    return unit;
                }
            case 7:
                {
                    PaymentType paymentType = (PaymentType) first;
                    r50.a_2 function04 = (r50.a_2) third;
                    r50.a_2 function05 = (r50.a_2) second;
                    // Any payment type other than SEPA or CREDIT_CARD runs neither action.
                    switch (paymentType) {
                        case SEPA:
                            {
                                function05.invoke();
                                break;
                            }
                        case CREDIT_CARD:
                            {
                                function04.invoke();
                                break;
                            }
                        default:
                            break;
                    }
                    return unit;
                }
            case 8:
                {
                    String channelId = (String) first;
                    w20.d_2 channelType = (w20.d_2) second;
                    c30.i_2 request = (c30.i_2) third;
                    // Returns a log message rather than the unit value; the channel type and the
                    // request are formatted through their toString.
                    return "Associating channel " + channelId + " type " + channelType + " request: " + request;
                }
            case 9:
                {
                    String channelId = (String) first;
                    w20.d_2 channelType = (w20.d_2) second;
                    r_2 result = (r_2) third;
                    // Same shape as kind 8, but it reports the association result.
                    return "Association channel " + channelId + " type " + channelType + " result: " + result;
                }
            case 10:
                {
                    x3.l_2 focusManager = (x3.l_2) first;
                    Function1 function12 = (Function1) second;
                    String str2 = (String) third;
                    ((o_2) focusManager).b(true);
                    // The focus manager's b(true) call on the line above runs first, and only then
                    // is the string held in third handed to the function.
                    function12.invoke(str2);
                    return unit;
                }
            case 11:
                {
                    Function1 function1 = (Function1) first;
                    City city = (City) second;
                    r50.a_2 function0 = (r50.a_2) third;
                    // The city is passed to the function before the action runs.
                    function1.invoke(city);
                    function0.invoke();
                    return unit;
                }
            case 12:
                {
                    Salutation salutation = (Salutation) first;
                    Function1 function13 = (Function1) second;
                    z0_2 mutableValueHolder2 = (z0_2) third;
                    // The salutation is stored in the holder first, and the callback receives the
                    // value read back from the holder rather than the argument itself.
                    mutableValueHolder2.setValue(salutation);
                    function13.invoke((Salutation) mutableValueHolder2.getValue());
                    return unit;
                }
            case 13:
                {
                    List prefix = (List) first;
                    List suffix = (List) second;
                    ArrayList result = (ArrayList) third;
                    Iterable iterable = (Iterable) prefix;
                    // Each of the three lists is mapped to the b values of its entries so they can
                    // be printed.
                    ArrayList arrayList = new ArrayList<>(p_2.U(iterable, 10));
                    for (z2_2 entry : (Iterable<z2_2>) iterable) {
                        arrayList.add(entry.b);
                    }
                    Iterable iterable2 = (Iterable) suffix;
                    ArrayList arrayList2 = new ArrayList<>(p_2.U(iterable2, 10));
                    for (z2_2 entry : (Iterable<z2_2>) iterable2) {
                        arrayList2.add(entry.b);
                    }
                    ArrayList arrayList3 = new ArrayList<>(p_2.U(result, 10));
                    int size = result.size();
                    // The result list is walked by index, starting from the shared local set to 0.
                    while (index < size) {
                        Object item = result.get(index);
                        index++;
                        arrayList3.add(((z2_2) item).b);
                    }
                    // Example: prefix entries with b values [a], an empty suffix and a result of
                    // [a] give prefix=[a] suffix=[] result=[a].
                    return "ThomasPager BranchControl updateState: prefix=" + arrayList + " suffix=" + arrayList2 + " result="
                            + arrayList3;
                }
            case 14:
                {
                    i2_2 navDirection = (i2_2) first;
                    o0_2 pagingState = (o0_2) second;
                    o0_2 pagingState2 = (o0_2) third;
                    // Reports the move from the first state's page index c to the second state's
                    // index c, together with the first state's page ids.
                    int fromIndex = pagingState.c;
                    int toIndex = pagingState2.c;
                    List pageIds = pagingState.f;
                    return "ThomasPager resolve(" + navDirection + "): pageIndex " + fromIndex + " \u2192 " + toIndex + " (pageIds=" + pageIds
                            + ")";
                }
            case 15:
                {
                    r50.a_2 function0 = (r50.a_2) third;
                    Context context = (Context) first;
                    StationUiState stationUiState = (StationUiState) second;
                    // The callback runs before the routing screen is opened with the station's
                    // latitude and longitude.
                    function0.invoke();
                    ChargingStationKt.openRoutingScreen(context, stationUiState.lat, stationUiState.lon);
                    return unit;
                }
            case 16:
                {
                    r50.a_2 function0 = (r50.a_2) third;
                    Context context = (Context) first;
                    StationDetailsUiState stationDetailsUiState = (StationDetailsUiState) second;
                    // Same order as kind 15, but it uses the detail state's coordinates.
                    function0.invoke();
                    ChargingStationKt.openRoutingScreen(context, stationDetailsUiState.lat, stationDetailsUiState.lon);
                    return unit;
                }
            case 17:
                {
                    PostCodeUiState postCodeUiState = (PostCodeUiState) first;
                    CityUiState cityUiState = (CityUiState) second;
                    z0_2 mutableValueHolder = (z0_2) third;
                    String postCode = postCodeUiState.postCode;
                    // The flag is set to true only when the post code is non-empty and there is
                    // more than one city, and it is never reset here; for example, 2 cities set it
                    // and 1 city leaves it unchanged.
                    if (postCode != null && postCode.length() != 0 && cityUiState.cityList.size() > 1) {
                        mutableValueHolder.setValue(Boolean.TRUE);
                    }
                    return unit;
                }
            default:
                {
                    StreetUiState streetUiState = (StreetUiState) first;
                    CityUiState cityUiState = (CityUiState) second;
                    r50.a_2 function0 = (r50.a_2) third;
                    // The action runs only when the street field is read-only, the city is
                    // non-empty and there is at least one street.
                    if (streetUiState.isReadOnly) {
                        String city = cityUiState.city;
                        if (city != null && city.length() != 0 && streetUiState.streetList.size() >= 1) {
                            function0.invoke();
                        }
                    }
                    return unit;
                }
        }
    }
}
