/*
 * Binds the finder toolbar views to a FinderViewModel and to two theme StateFlows read from
 * ThemeStore. Each observed source has a local slot 0-9, and a change to the source in slot n sets
 * dirty bit 1 << n through onFieldChange. A new view model sets 0x400 and invalidateAll sets
 * 0x800. executeBindings takes the bits, recomputes only the values whose masks are hit,
 * re-registers what it reads, applies the results to the views and then runs the included
 * burger-menu binding. Four click listeners lead into _internalCallbackOnClick, which turns each
 * click into a view-model call or event.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.google.android.material.button.MaterialButton;

import app.finder.FilterClickEvent;
import app.finder.MenuClickEvent;
import app.finder.SearchOpenEvent;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import app.storage.BuilderUtils;
import partner.PrineNo;
import app.ui5.ColorSkinViewModel;
import ui.theme.PartnerColors;
import ui.theme.Surface2;
import kotlinx.coroutines.flow.StateFlow;
import app.automation.model.ViewBindingAdapters;
import app.reference.SearchIntention;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import airship.widget.AirshipWidget;
import views.ViewUtils;

public final class FinderScreenBinding2 extends FinderToolbarBinding implements OnClickListener.Listener {
   /**
    * Thirteen binding slots: the root at index 0, the included layout_burger_menu at 11, and
    * view_route_progress at 12 by id.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   // Bits 0x1-0x200 follow the observed fields 0-9, 0x400 the view model, 0x800 a full rebind.
   public long dirtyFlags = -1L;
   public final OnClickListener onFilterClickListener;
   public final OnClickListener onMenuClickListener;
   public final OnClickListener onSearchClickListener;
   public final OnClickListener onBackClickListener;

   static {
      // The include is declared under the root (index 0), and slot 11 receives the included
      // layout's own binding object rather than a view.
      INCLUDES.setIncludes(0, new String[]{"layout_burger_menu"}, new int[]{11}, new int[]{R.layout.layout_burger_menu});
      VIEW_IDS.put(R.id.view_route_progress, 12);
   }

   public FinderScreenBinding2(View root) {
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, INCLUDES, VIEW_IDS));
   }

   private FinderScreenBinding2(View root, Object[] bindings) {
      // Slot 11 is cast to MapSearchBarBinding because it holds the included binding; the
      // remaining indices are the toolbar views in the superclass constructor's order.
      super(null, root, (AppCompatImageButton)bindings[5], (AppCompatImageView)bindings[7], (AppCompatImageButton)bindings[4], (MapSearchBarBinding)bindings[11], (ProgressBar)bindings[10], (MaterialButton)bindings[2], (View)bindings[9], (View)bindings[8], (View)bindings[6], (View)bindings[1], (View)bindings[3]);
      this.backButton.setTag((Object)null);
      this.logoView.setTag((Object)null);
      this.menuButton.setTag((Object)null);
      // Marking the included binding as contained ties its rebind requests to this binding's.
      androidx.databinding.ViewDataBinding includedBinding = this.filterBinding;
      if (includedBinding != null) {
         this.setContainedBinding(includedBinding);
      }

      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.progressBar.setTag((Object)null);
      this.actionButton.setTag((Object)null);
      this.topDivider.setTag((Object)null);
      this.bottomDivider.setTag((Object)null);
      this.sideDivider.setTag((Object)null);
      this.shadowView.setTag((Object)null);
      this.footerView.setTag((Object)null);
      this.setRootTag(root);
      // Source ids are 1 search, 2 menu, 3 back and 4 filter, the values _internalCallbackOnClick
      // switches on.
      this.onFilterClickListener = new OnClickListener(this, 4);
      this.onMenuClickListener = new OnClickListener(this, 2);
      this.onSearchClickListener = new OnClickListener(this, 1);
      this.onBackClickListener = new OnClickListener(this, 3);
      // Sets only the full-rebind bit 0x800, which every mask below includes, and also invalidates
      // the included binding.
      this.invalidateAll();
   }

   /**
    * Each onChange handler marks exactly one bit and only for fieldId 0, the whole-object change;
    * any other property id returns false and schedules nothing. The bit is 1 << slot, so this
    * handler for slot 7 sets 0x80.
    */
   private boolean onChangeBurgerMenuRootViewModel(MapSearchBarBinding burgerMenu, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 128L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelBottomSheetVisibility(androidx.databinding.ObservableInt bottomSheetVisibility, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelClusterManager(AirshipWidget clusterManager, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 16L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelFilterIcon(androidx.databinding.ObservableField filterIcon, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 512L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelIsLoading(androidx.databinding.ObservableBoolean isLoading, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelIsOffline(androidx.databinding.ObservableBoolean isOffline, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelIsSearchFocused(androidx.databinding.ObservableBoolean isSearchFocused, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 256L;
         }

         return true;
      }
   }

   private boolean onChangeFinderViewModelSearchText(androidx.databinding.ObservableField searchText, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   /**
    * Slots 5 and 6 are ThemeStore flows rather than view-model fields, so their bits refresh only
    * the theme-driven views.
    */
   private boolean onChangeThemeFlowThemeColors(StateFlow themeColors, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 64L;
         }

         return true;
      }
   }

   private boolean onChangeThemeStoreCurrentPrineNo(StateFlow prineNo, FinderScreenBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(binding) {
            binding.dirtyFlags |= 32L;
         }

         return true;
      }
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      // Every branch reads the view model at click time; if none is set, the click does nothing.
      FinderViewModel viewModel;
      if (sourceId == 1) {
         viewModel = this.finderViewModel;
         if (viewModel != null) {
            // The text is taken from the live field, not the last bound value; a null text
            // dispatches no event.
            String searchText = (String)viewModel.getSearchBoxInputField().get();
            if (searchText != null) {
               viewModel.dispatchEvent(new SearchOpenEvent(searchText, SearchIntention.FIND_PLACE));
            }
         }
      } else if (sourceId != 2) {
         // Id 2 sends MenuClickEvent, 3 calls clearSearch and 4 sends FilterClickEvent; any other
         // id is ignored.
         if (sourceId != 3) {
            if (sourceId == 4) {
               ColorSkinViewModel skinViewModel = this.finderViewModel;
               if (skinViewModel != null) {
                  skinViewModel.dispatchEvent(FilterClickEvent.INSTANCE);
               }
            }
         } else {
            viewModel = this.finderViewModel;
            if (viewModel != null) {
               viewModel.clearSearch();
            }
         }
      } else {
         ColorSkinViewModel skinViewModel = this.finderViewModel;
         if (skinViewModel != null) {
            skinViewModel.dispatchEvent(MenuClickEvent.INSTANCE);
         }
      }

   }

   @Override
   public final void executeBindings() {
      long flags;
      // Copying and clearing under the lock means a change reported during this pass sets a new
      // bit and gets its own later pass.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      FinderViewModel viewModel = this.finderViewModel;
      // 0x820 is the prineNo bit 0x20 plus the full-rebind bit. The mask lacks the sign bit, so
      // the result is never negative and only zero versus nonzero matters. A view-model change
      // alone (0x400) does not re-read the theme.
      long prineNoFlags = 0x820L & flags;
      int prineNoDirty = prineNoFlags < 0L ? -1 : prineNoFlags == 0L ? 0 : 1;
      Integer accentColor;
      if (prineNoDirty != 0) {
         ThemeProvider themeProvider = ThemeStore.themeProvider;
         StateFlow prineNoFlow = ThemeStore.currentPrineNo();
         // Registers slot 5 on the current flow so later emissions set 0x20; the value is then
         // read once for this pass.
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, prineNoFlow);
         PrineNo prineNo = (PrineNo)prineNoFlow.getValue();
         PartnerColors partnerColors;
         // Any missing link in prineNo, partnerColors or surface leaves accentColor null, and that
         // null reaches the tint calls.
         if (prineNo != null) {
            partnerColors = prineNo.partnerColors;
         } else {
            partnerColors = null;
         }

         Surface2 surface;
         if (partnerColors != null) {
            surface = partnerColors.surface;
         } else {
            surface = null;
         }

         if (surface != null) {
            accentColor = surface.brandSecondarySolid;
         } else {
            accentColor = null;
         }
      } else {
         accentColor = null;
      }

      // Same scheme as prineNo: 0x840 is the themeColors bit 0x40 plus 0x800.
      long themeColorFlags = 0x840L & flags;
      int themeColorsDirty = themeColorFlags < 0L ? -1 : themeColorFlags == 0L ? 0 : 1;
      int primaryColor;
      int secondaryColor;
      int buttonBackground;
      int textColor;
      int listBackground;
      int hintColor;
      if (themeColorsDirty != 0) {
         StateFlow themeColorsFlow = ThemeStore.themeColors;
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, themeColorsFlow);
         ThemeColors themeColors;
         // With no flow or no value, the missing groups below fall back to 0 for every color.
         if (themeColorsFlow != null) {
            themeColors = (ThemeColors)themeColorsFlow.getValue();
         } else {
            themeColors = null;
         }

         ColorPalette palette;
         ButtonColors buttonColors;
         SurfaceColors surfaceColors;
         app.session2.DividerColors listColors;
         if (themeColors != null) {
            palette = themeColors.palette();
            buttonColors = themeColors.buttons();
            surfaceColors = themeColors.surface();
            listColors = themeColors.listColors();
         } else {
            listColors = null;
            palette = null;
            buttonColors = null;
            surfaceColors = null;
         }

         if (palette != null) {
            primaryColor = palette.primary();
            secondaryColor = palette.secondary();
         } else {
            secondaryColor = 0;
            primaryColor = 0;
         }

         buttonBackground = buttonColors != null ? buttonColors.background() : 0;
         if (surfaceColors != null) {
            hintColor = surfaceColors.hint();
            textColor = surfaceColors.text();
         } else {
            textColor = 0;
            hintColor = 0;
         }

         if (listColors != null) {
            listBackground = listColors.d();
         } else {
            listBackground = 0;
         }
      } else {
         hintColor = 0;
         listBackground = 0;
         secondaryColor = 0;
         buttonBackground = 0;
         textColor = 0;
         primaryColor = 0;
      }

      AirshipWidget clusterManager;
      boolean isLoading;
      boolean isSearchFocused;
      Drawable filterIcon;
      int bottomSheetVisibility;
      boolean isOffline;
      String searchText;
      // 0xf1f covers slots 0-4 and 8-9 plus 0x400 and 0x800. When none is set, the defaults in the
      // else branch never reach a view, because each applying block below tests a mask inside
      // 0xf1f.
      if ((flags & 0xf1fL) != 0L) {
         // Each sub-mask is one slot's bit plus 0x400 and 0x800. For example, 0xc01 = 0x800 |
         // 0x400 | 0x1, so a new view model or a full rebind re-reads every field, while an
         // isOffline change (0x4) re-reads only the 0xc04 block.
         if ((flags & 0xc01L) != 0L) {
            androidx.databinding.ObservableInt bottomSheetVisibilityField;
            if (viewModel != null) {
               bottomSheetVisibilityField = viewModel.bottomSheetVisibility;
            } else {
               bottomSheetVisibilityField = null;
            }

            // Registering again on each pass moves slot 0's listener to the current model's field;
            // passing null, when there is no model, drops the earlier observation.
            this.updateRegistration(0, bottomSheetVisibilityField);
            if (bottomSheetVisibilityField != null) {
               bottomSheetVisibility = bottomSheetVisibilityField.get();
            } else {
               bottomSheetVisibility = 0;
            }
         } else {
            bottomSheetVisibility = 0;
         }

         if ((flags & 0xc02L) != 0L) {
            androidx.databinding.ObservableBoolean isLoadingField;
            if (viewModel != null) {
               // Slot 1 observes getScrollStateLocationListVisible; its value drives the logo and
               // progress bar below.
               isLoadingField = viewModel.getScrollStateLocationListVisible();
            } else {
               isLoadingField = null;
            }

            this.updateRegistration(1, isLoadingField);
            if (isLoadingField != null) {
               isLoading = isLoadingField.get();
            } else {
               isLoading = false;
            }
         } else {
            isLoading = false;
         }

         if ((flags & 0xc04L) != 0L) {
            androidx.databinding.ObservableBoolean isOfflineField;
            if (viewModel != null) {
               isOfflineField = viewModel.isOffline;
            } else {
               isOfflineField = null;
            }

            this.updateRegistration(2, isOfflineField);
            if (isOfflineField != null) {
               isOffline = isOfflineField.get();
            } else {
               isOffline = false;
            }
         } else {
            isOffline = false;
         }

         if ((flags & 0xc08L) != 0L) {
            androidx.databinding.ObservableField searchTextField;
            if (viewModel != null) {
               searchTextField = viewModel.getSearchBoxInputField();
            } else {
               searchTextField = null;
            }

            this.updateRegistration(3, searchTextField);
            if (searchTextField != null) {
               searchText = (String)searchTextField.get();
            } else {
               searchText = null;
            }
         } else {
            searchText = null;
         }

         if ((flags & 0xc10L) != 0L) {
            if (viewModel != null) {
               clusterManager = viewModel.clusterManager;
            } else {
               clusterManager = null;
            }

            // The cluster manager is observed as a whole in slot 4 and handed to the included
            // binding; no value is read from it here.
            this.updateRegistration(4, clusterManager);
         } else {
            clusterManager = null;
         }

         if ((flags & 0xd00L) != 0L) {
            androidx.databinding.ObservableBoolean isSearchFocusedField;
            if (viewModel != null) {
               isSearchFocusedField = viewModel.isSearchFocused;
            } else {
               isSearchFocusedField = null;
            }

            this.updateRegistration(8, isSearchFocusedField);
            if (isSearchFocusedField != null) {
               isSearchFocused = isSearchFocusedField.get();
            } else {
               isSearchFocused = false;
            }
         } else {
            isSearchFocused = false;
         }

         if ((flags & 0xe00L) != 0L) {
            androidx.databinding.ObservableField filterIconField;
            if (viewModel != null) {
               // Slot 9 observes getBgColorHeaderSearch, whose value is cast to Drawable and shown
               // in the logo view.
               filterIconField = viewModel.getBgColorHeaderSearch();
            } else {
               filterIconField = null;
            }

            this.updateRegistration(9, filterIconField);
            if (filterIconField != null) {
               filterIcon = (Drawable)filterIconField.get();
            } else {
               filterIcon = null;
            }
         } else {
            filterIcon = null;
         }
      } else {
         searchText = null;
         isSearchFocused = false;
         isLoading = false;
         isOffline = false;
         filterIcon = null;
         clusterManager = null;
         bottomSheetVisibility = 0;
      }

      // Listeners are attached only on a full rebind; they read the view model at click time, so
      // swapping models needs no reattachment.
      if ((flags & 0x800L) != 0L) {
         this.backButton.setOnClickListener(this.onBackClickListener);
         this.logoView.setOnClickListener(this.onFilterClickListener);
         this.menuButton.setOnClickListener(this.onMenuClickListener);
         this.actionButton.setOnClickListener(this.onSearchClickListener);
      }

      // Only theme values are used here, so a view-model change never repaints these views.
      if (themeColorsDirty != 0) {
         ViewUtils.setImageTint(this.backButton, textColor);
         ViewBindingAdapters.setBackgroundTint(this.backButton, primaryColor);
         ViewBindingAdapters.setBackgroundTint(this.logoView, primaryColor);
         ViewUtils.setImageTint(this.menuButton, secondaryColor);
         ViewBindingAdapters.setBackgroundTint(this.menuButton, primaryColor);
         this.actionButton.setTextColor(textColor);
         this.actionButton.setHintTextColor(hintColor);
         this.actionButton.setRippleColor(ColorStateList.valueOf(primaryColor));
         // BuilderUtils takes the color first and the view second, the reverse of the other
         // helpers.
         BuilderUtils.setBackgroundColor(buttonBackground, this.sideDivider);
         BuilderUtils.setBackgroundColor(listBackground, this.shadowView);
         BuilderUtils.setBackgroundColor(listBackground, this.footerView);
      }

      // Back and menu buttons both follow isSearchFocused, so they switch together.
      if ((flags & 0xd00L) != 0L) {
         ViewUtils.setVisible(this.backButton, isSearchFocused);
         ViewUtils.setGone(this.menuButton, isSearchFocused);
      }

      if ((flags & 0xe00L) != 0L) {
         this.logoView.setImageDrawable(filterIcon);
      }

      // Logo and progress bar both follow the slot 1 value and switch together.
      if ((flags & 0xc02L) != 0L) {
         ViewUtils.setGone(this.logoView, isLoading);
         ViewUtils.setVisible(this.progressBar, isLoading);
      }

      if ((flags & 0xc10L) != 0L) {
         // clusterManager may be null, either with no view model or with no manager on it.
         this.filterBinding.setUiState(clusterManager);
      }

      if (prineNoDirty != 0) {
         // accentColor may be null here, as traced above.
         ViewBindingAdapters.setProgressTint(this.progressBar, accentColor);
         ViewBindingAdapters.setTint(this.topDivider, accentColor);
      }

      if ((flags & 0xc08L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, searchText);
      }

      if ((flags & 0xc04L) != 0L) {
         ViewUtils.setVisible(this.topDivider, isOffline);
         ViewUtils.setVisible(this.bottomDivider, isOffline);
      }

      if ((flags & 0xc01L) != 0L) {
         // The visibility int, 0 when the model or field is absent, is passed as is to setTint.
         ViewBindingAdapters.setTint(this.bottomDivider, bottomSheetVisibility);
      }

      // The included binding runs last, after setUiState has given it new state, so it updates in
      // this same pass.
      executeBindingsOn(this.filterBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Work queued in the included binding also counts as pending for this one.
      if (this.filterBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2048L;
      }

      this.filterBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // The slot number here matches the slot used at registration and the bit position the
      // handler sets.
      switch(localFieldId) {
      case 0:
         changed = this.onChangeFinderViewModelBottomSheetVisibility((androidx.databinding.ObservableInt)object, this, fieldId);
         break;
      case 1:
         changed = this.onChangeFinderViewModelIsLoading((androidx.databinding.ObservableBoolean)object, this, fieldId);
         break;
      case 2:
         changed = this.onChangeFinderViewModelIsOffline((androidx.databinding.ObservableBoolean)object, this, fieldId);
         break;
      case 3:
         changed = this.onChangeFinderViewModelSearchText((androidx.databinding.ObservableField)object, this, fieldId);
         break;
      case 4:
         changed = this.onChangeFinderViewModelClusterManager((AirshipWidget)object, this, fieldId);
         break;
      case 5:
         changed = this.onChangeThemeStoreCurrentPrineNo((StateFlow)object, this, fieldId);
         break;
      case 6:
         changed = this.onChangeThemeFlowThemeColors((StateFlow)object, this, fieldId);
         break;
      case 7:
         changed = this.onChangeBurgerMenuRootViewModel((MapSearchBarBinding)object, this, fieldId);
         break;
      case 8:
         changed = this.onChangeFinderViewModelIsSearchFocused((androidx.databinding.ObservableBoolean)object, this, fieldId);
         break;
      case 9:
         changed = this.onChangeFinderViewModelFilterIcon((androidx.databinding.ObservableField)object, this, fieldId);
      }

      return changed;
   }

   @Override
   public final void setFinderViewModel(FinderViewModel finderViewModel) {
      this.finderViewModel = finderViewModel;
      synchronized(this) {
         // 0x400 is part of every view-model sub-mask, so the next pass re-reads and re-registers
         // all of the model's fields.
         this.dirtyFlags |= 1024L;
      }

      // 64 is the same variable id that setVariable accepts.
      this.notifyPropertyChanged(64);
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The included binding gets the same owner, so its own observers follow the same lifecycle.
      this.filterBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      // Only id 64 is handled; any other id returns false without touching the flags.
      if (64 != variableId) {
         handled = false;
      } else {
         this.setFinderViewModel((FinderViewModel)value);
      }

      return handled;
   }
}
