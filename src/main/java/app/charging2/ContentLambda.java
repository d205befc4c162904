/*
 * Stores up to seven values, an action and changed flags, and on invoke replays one composable
 * with them: CollectionUtils.locationDetail for variant 0, ScreenComposables.InfoBanner for
 * variant 1 and AppHelpers.ChargePointCard otherwise. Each constructor fixes the variant and fills
 * the generic slots in its own order, and invoke casts each slot back to the type its constructor
 * stored, so a slot's meaning depends on the variant. Every branch passes changedFlags with bit 0
 * set through d3.t_2.D.
 */
package app.charging2;

import app.chargingstations.model.ChargingPointProperties;
import app.common.CollectionUtils;
import app.ui.helpers.ScreenComposables;
import app.ui.helpers2.AppHelpers;
import kotlin.jvm.functions.Function1;

public final class ContentLambda implements r50.d_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * action keeps its declared type and is passed in every variant: third argument to
     * locationDetail, sixth to InfoBanner and eighth to ChargePointCard.
     */
    public final r50.a_2 action;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final int changedFlags;

    /**
     * Always variant 0; second, fourth and seventh hold Function1 handlers and third, fifth and
     * sixth hold r50.a_2 actions, matching the casts in case 0.
     */
    public ContentLambda(ChargingLocationDetailUiState first, Function1 second, r50.a_2 action, r50.a_2 third, Function1 fourth, r50.a_2 fifth, r50.a_2 sixth, Function1 seventh, int changedFlags) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    ChargingLocationDetailUiState uiState = (ChargingLocationDetailUiState) this.first;
                    Function1 firstHandler = (Function1) this.second;
                    r50.a_2 secondAction = (r50.a_2) this.third;
                    Function1 secondHandler = (Function1) this.fourth;
                    r50.a_2 thirdAction = (r50.a_2) this.fifth;
                    r50.a_2 fourthAction = (r50.a_2) this.sixth;
                    Function1 thirdHandler = (Function1) this.seventh;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 is forced on, e.g. changedFlags 4 becomes 5 before d3.t_2.D; the other
                    // branches do the same.
                    int updatedFlags = d3.t_2.D(changedFlags | 1);
                    CollectionUtils.locationDetail(uiState, firstHandler, action, secondAction, secondHandler, thirdAction, fourthAction, thirdHandler, composer, updatedFlags);
                    break;
                }
            case 1:
                {
                    // Slots are read in InfoBanner order (first, second, fourth, seventh, fifth,
                    // action, third, sixth), which is the parameter order of the variant 1
                    // constructor.
                    s3.r_2 modifier = (s3.r_2) this.first;
                    String firstText = (String) this.second;
                    String secondText = (String) this.fourth;
                    Integer number = (Integer) this.seventh;
                    String thirdText = (String) this.fifth;
                    r50.a_2 secondAction = (r50.a_2) this.third;
                    String fourthText = (String) this.sixth;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = d3.t_2.D(changedFlags | 1);
                    ScreenComposables.InfoBanner(modifier, firstText, secondText, number, thirdText, action, secondAction, fourthText, composer, updatedFlags);
                    break;
                }
            default:
                {
                    // Slots are read in ChargePointCard order (first, second, fourth, seventh,
                    // third, fifth, sixth, action), matching the variant 2 constructor's parameter
                    // order.
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    String thirdText = (String) this.fourth;
                    ChargingPointProperties properties = (ChargingPointProperties) this.seventh;
                    String fourthText = (String) this.third;
                    c50.l_2 pair = (c50.l_2) this.fifth;
                    Integer number = (Integer) this.sixth;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = d3.t_2.D(changedFlags | 1);
                    AppHelpers.ChargePointCard(firstText, secondText, thirdText, properties, fourthText, pair, number, action, composer, updatedFlags);
                    break;
                }
        }
        return c50.f0_2.a;
    }

    /**
     * Always variant 2; parameters are named after the slots they fill, so passing arguments in
     * ChargePointCard's order stores each where case 2 reads it.
     */
    public ContentLambda(String first, String second, String fourth, ChargingPointProperties seventh, String third, c50.l_2 fifth, Integer sixth, r50.a_2 action, int changedFlags) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.seventh = seventh;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Always variant 1; its parameter order follows InfoBanner, and the second r50.a_2 goes into
     * third, which case 1 passes right after action.
     */
    public ContentLambda(s3.r_2 first, String second, String fourth, Integer seventh, String fifth, r50.a_2 action, r50.a_2 third, String sixth, int changedFlags) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.seventh = seventh;
        this.fifth = fifth;
        this.action = action;
        this.third = third;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }
}
