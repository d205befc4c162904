/*
 * Abstract binding that gathers the views of one layout: an app bar, a hint, buttons, cards, three
 * ComposeViews, a scroll container, labels, two nested bindings and a nullable ProfileViewModel
 * slot. It holds references only. The constructor stores each argument in its field and tells the
 * base class to track 26 observed fields, which leaves all binding logic to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel;
import com.bravara.lib.mobile_ui.views.HintView;
import com.bravara.lib.mobile_ui.views.RoundedTextButton;
import com.bravara.lib.mobile_ui.views.TextButtonWithInfoAndChevron;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding
    extends ViewDataBinding
{

    /**
     * Not set by the constructor, so it stays null until a subclass or caller assigns it.
     */
    @Nullable
    public ProfileViewModel             profileViewModel;

    @NonNull
    public final AppBarView             appBar;
    @NonNull
    public final HintView               hintView;
    @NonNull
    public final RoundedTextButton      primaryButton;
    @NonNull
    public final RoundedTextButton      secondaryButton;
    @NonNull
    public final TextButtonWithInfoAndChevron infoButton;
    @NonNull
    public final CardView               cardView;
    @NonNull
    public final ComposeView            headerCompose;
    @NonNull
    public final ComposeView            footerCompose;
    @NonNull
    public final LinearLayout           contentLayout;
    @NonNull
    public final AppCompatImageView     avatarView;
    @NonNull
    public final AppCompatImageView     editIcon;
    /**
     * nameSection and addressSection hold objects of binding types, not views, so their own views
     * are reached through them.
     */
    @NonNull
    public final ProfileOverviewBinding nameSection;
    @NonNull
    public final ProfileOverviewBannerBinding addressSection;
    @NonNull
    public final TextButtonWithInfoAndChevron emailButton;
    @NonNull
    public final NestedScrollView       scrollView;
    @NonNull
    public final ComposeView            bottomCompose;
    @NonNull
    public final TextButtonWithInfoAndChevron passwordButton;
    @NonNull
    public final TextButtonWithInfoAndChevron logoutButton;
    @NonNull
    public final AppCompatTextView      nameLabel;
    @NonNull
    public final AppCompatTextView      emailLabel;
    @NonNull
    public final TextButtonWithInfoAndChevron deleteButton;
    @NonNull
    public final TextButtonWithInfoAndChevron privacyButton;
    @NonNull
    public final TextButtonWithInfoAndChevron termsButton;
    @NonNull
    public final AppCompatTextView      versionLabel;
    @NonNull
    public final AppCompatTextView      copyrightLabel;
    @NonNull
    public final View                   divider;
    @NonNull
    public final CardView               footerCard;

    /**
     * Parameters are positional and many share a type: seven TextButtonWithInfoAndChevron, four
     * AppCompatTextView, three ComposeView, and two each of RoundedTextButton, CardView and
     * AppCompatImageView. Swapping two of the same type therefore compiles and stores the wrong
     * view in a field.
     */
    public ProfileBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                           AppBarView appBar, HintView hintView,
                           RoundedTextButton primaryButton, RoundedTextButton secondaryButton, TextButtonWithInfoAndChevron infoButton,
                           CardView cardView,
                           ComposeView headerCompose, ComposeView footerCompose,
                           LinearLayout contentLayout, AppCompatImageView avatarView, AppCompatImageView editIcon,
                           ProfileOverviewBinding nameSection,
                           ProfileOverviewBannerBinding addressSection, TextButtonWithInfoAndChevron emailButton,
                           NestedScrollView scrollView,
                           ComposeView bottomCompose, TextButtonWithInfoAndChevron passwordButton, TextButtonWithInfoAndChevron logoutButton,
                           AppCompatTextView nameLabel, AppCompatTextView emailLabel, TextButtonWithInfoAndChevron deleteButton,
                           TextButtonWithInfoAndChevron privacyButton, TextButtonWithInfoAndChevron termsButton,
                           AppCompatTextView versionLabel, AppCompatTextView copyrightLabel, View divider,
                           CardView footerCard )
    {
        // 26 is the number of observed fields the base class sets up.
        super(bindingComponent, root, 26);
        this.appBar = appBar;
        this.hintView = hintView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.infoButton = infoButton;
        this.cardView = cardView;
        // The ComposeViews arrive as header and footer here, while bottomCompose comes much later
        // in the list, after scrollView.
        this.headerCompose = headerCompose;
        this.footerCompose = footerCompose;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.editIcon = editIcon;
        // The nested bindings are stored as passed; the constructor does nothing else with them.
        this.nameSection = nameSection;
        this.addressSection = addressSection;
        this.emailButton = emailButton;
        this.scrollView = scrollView;
        this.bottomCompose = bottomCompose;
        this.passwordButton = passwordButton;
        this.logoutButton = logoutButton;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        // The delete, privacy and terms buttons follow the two labels in the argument list, not
        // the other buttons of their type.
        this.deleteButton = deleteButton;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.versionLabel = versionLabel;
        this.copyrightLabel = copyrightLabel;
        // divider is a plain View reference, and footerCard is the second CardView after cardView.
        this.divider = divider;
        this.footerCard = footerCard;
    }

}
