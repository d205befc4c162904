/*
 * Runs one of four view-model actions chosen by classId, so one class serves as several
 * no-argument callbacks: a retry, the cardStore use case, the pricesProvider lookup and the
 * zendaVoRepository lookup. Any classId above 2 takes the last branch.
 */
package zendavo.ui;

import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel;

import app.autocharge2.GetAutoChargeEligibilityArgs;
import model.Car;
import cardargs.ZendaVoEligibilityArgs;
import profile.UserProfile;
import usecase.UseCaseData;
import usecase.UseCases;

public final class ZendaVoActionLambda implements r50.a_2 {
    public final int classId;
    public final ZendaVoAndAutoChargeViewModel $viewModel;

    public ZendaVoActionLambda(ZendaVoAndAutoChargeViewModel zendaVoAndAutoChargeViewModel, int i6) {
        this.classId = i6;
        this.$viewModel = zendaVoAndAutoChargeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$viewModel.retryWith(false);
                return c50.f0_2.a;
            case 1:
                return UseCases.execute(this.$viewModel.cardStore);
            case 2:
                ZendaVoAndAutoChargeViewModel zendaVoAndAutoChargeViewModel = this.$viewModel;
                UserProfile profile = zendaVoAndAutoChargeViewModel.profileProvider.getProfile();
                // The flag is true only for a profile that exists and is not an owner; a null
                // profile gives false.
                return zendaVoAndAutoChargeViewModel.pricesProvider.execute(new UseCaseData(new ZendaVoEligibilityArgs(profile != null && !profile.isOwner()), 2));
            default:
                ZendaVoAndAutoChargeViewModel zendaVoAndAutoChargeViewModel2 = this.$viewModel;
                Car car = zendaVoAndAutoChargeViewModel2.carProvider.getCar();
                // The car read here is also kept in the view model's mobCoreSettings field, a side
                // effect of running this branch before the lookup starts.
                zendaVoAndAutoChargeViewModel2.mobCoreSettings = car;
                return zendaVoAndAutoChargeViewModel2.zendaVoRepository.execute(new UseCaseData(new GetAutoChargeEligibilityArgs(car, zendaVoAndAutoChargeViewModel2.profileProvider.getProfile()), 2));
        }
    }
}
