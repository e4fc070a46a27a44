/*
 * Connects the first business form layout to typed references for thirty views. These are
 * twenty-one EditText inputs, a continue Button, a back ImageView, a ProgressBar, a nested
 * ConstraintLayout and five TextViews. inflate builds the tree from
 * R.layout.activity_business_form1 and passes it to bind. bind checks each id in turn and builds
 * the binding only when all are present. If a lookup fails, the first failing id becomes the
 * message of a NullPointerException. Fields are public and final, so callers read input values
 * straight from them, and no state is shared between instances.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

/**
 * Only bind creates instances, so a binding always reflects one complete tree from this layout.
 */
public final class ActivityBusinessForm1Binding implements ViewBinding {
  /**
   * Exposed through getRoot. It is typed ConstraintLayout because of the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final EditText etAccountPayableContactName;

  /**
   * Bound from the id etAccount_payable_phone, which mixes camel case and underscores. The field
   * name is not a reliable search term in the layout, and the same is true of level_progress,
   * primary_tittle, progress_lay, secondary_tittle and tx_percentage.
   */
  @NonNull
  public final EditText etAccountPayablePhone;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCommunityName;

  /**
   * Field and id share the spelling etCommuntiyPhone, so the field's name must change together
   * with the id in the layout.
   */
  @NonNull
  public final EditText etCommuntiyPhone;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCompanyPhone;

  @NonNull
  public final EditText etContactEmail;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etEmailInvoicing;

  @NonNull
  public final EditText etManagementGroup;

  @NonNull
  public final EditText etPropertyManagerEmail;

  @NonNull
  public final EditText etPropertyManagerName;

  @NonNull
  public final EditText etRegionalMGREmail;

  @NonNull
  public final EditText etRegionalMGRName;

  @NonNull
  public final EditText etRegionalMGRPhone;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreetAddress;

  @NonNull
  public final EditText etSuit;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final EditText franchiseEmail;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nothing in this type sets a value or range on the ProgressBar. Whatever it shows comes from
   * the layout or from code that holds this binding.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView primaryTittle;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView. Both are required to exist.
   */
  @NonNull
  public final ConstraintLayout progressLay;

  @NonNull
  public final TextView secondaryTittle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView txPercentage;

  /**
   * Thirty-one positional parameters, twenty-one of them EditText. The argument list in bind must
   * match this order exactly, because two swapped EditText arguments still compile but leave
   * fields pointing at the wrong inputs.
   */
  private ActivityBusinessForm1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinue, @NonNull EditText etAccountPayableContactName,
      @NonNull EditText etAccountPayablePhone, @NonNull EditText etCity,
      @NonNull EditText etCommunityName, @NonNull EditText etCommuntiyPhone,
      @NonNull EditText etCompanyName, @NonNull EditText etCompanyPhone,
      @NonNull EditText etContactEmail, @NonNull EditText etContactName,
      @NonNull EditText etEmailInvoicing, @NonNull EditText etManagementGroup,
      @NonNull EditText etPropertyManagerEmail, @NonNull EditText etPropertyManagerName,
      @NonNull EditText etRegionalMGREmail, @NonNull EditText etRegionalMGRName,
      @NonNull EditText etRegionalMGRPhone, @NonNull EditText etState,
      @NonNull EditText etStreetAddress, @NonNull EditText etSuit, @NonNull EditText etZipCode,
      @NonNull EditText franchiseEmail, @NonNull ImageView ivBack,
      @NonNull ProgressBar levelProgress, @NonNull TextView primaryTittle,
      @NonNull ConstraintLayout progressLay, @NonNull TextView secondaryTittle,
      @NonNull TextView textView2, @NonNull TextView tittle, @NonNull TextView txPercentage) {
    // Plain assignments with no checks. Non-null values are guaranteed only because bind rejects
    // any missing view before calling here.
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.etAccountPayableContactName = etAccountPayableContactName;
    this.etAccountPayablePhone = etAccountPayablePhone;
    this.etCity = etCity;
    this.etCommunityName = etCommunityName;
    this.etCommuntiyPhone = etCommuntiyPhone;
    this.etCompanyName = etCompanyName;
    this.etCompanyPhone = etCompanyPhone;
    this.etContactEmail = etContactEmail;
    this.etContactName = etContactName;
    this.etEmailInvoicing = etEmailInvoicing;
    this.etManagementGroup = etManagementGroup;
    this.etPropertyManagerEmail = etPropertyManagerEmail;
    this.etPropertyManagerName = etPropertyManagerName;
    this.etRegionalMGREmail = etRegionalMGREmail;
    this.etRegionalMGRName = etRegionalMGRName;
    this.etRegionalMGRPhone = etRegionalMGRPhone;
    this.etState = etState;
    this.etStreetAddress = etStreetAddress;
    this.etSuit = etSuit;
    this.etZipCode = etZipCode;
    this.franchiseEmail = franchiseEmail;
    this.ivBack = ivBack;
    this.levelProgress = levelProgress;
    this.primaryTittle = primaryTittle;
    this.progressLay = progressLay;
    this.secondaryTittle = secondaryTittle;
    this.textView2 = textView2;
    this.tittle = tittle;
    this.txPercentage = txPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is left detached and has no
   * container layout params.
   */
  @NonNull
  public static ActivityBusinessForm1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessForm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. The parent only shapes the root's layout params, and the
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_business_form1, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException. The
    // caller must pass a real container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // All construction goes through bind, so inflated trees and externally supplied ones get the
    // same presence checks.
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView for each id, so views inside progressLay or other
   * nested containers are found too. The order below fixes which view is blamed when several are
   * missing. For example, if both etCity and tittle are absent, only etCity is reported, and
   * nothing after it is looked up.
   */
  @NonNull
  public static ActivityBusinessForm1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Each step first records the id, then searches for it. This keeps id equal to the failing
      // id whenever the block is exited early.
      id = R.id.btContinue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.etAccountPayableContactName;
      EditText etAccountPayableContactName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountPayableContactName == null) {
        break missingId;
      }

      id = R.id.etAccount_payable_phone;
      EditText etAccountPayablePhone = ViewBindings.findChildViewById(rootView, id);
      if (etAccountPayablePhone == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCommunityName;
      EditText etCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityName == null) {
        break missingId;
      }

      id = R.id.etCommuntiyPhone;
      EditText etCommuntiyPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCommuntiyPhone == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etCompanyPhone;
      EditText etCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyPhone == null) {
        break missingId;
      }

      id = R.id.etContactEmail;
      EditText etContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etContactEmail == null) {
        break missingId;
      }

      id = R.id.etContactName;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.etEmailInvoicing;
      EditText etEmailInvoicing = ViewBindings.findChildViewById(rootView, id);
      if (etEmailInvoicing == null) {
        break missingId;
      }

      id = R.id.etManagementGroup;
      EditText etManagementGroup = ViewBindings.findChildViewById(rootView, id);
      if (etManagementGroup == null) {
        break missingId;
      }

      id = R.id.etPropertyManagerEmail;
      EditText etPropertyManagerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPropertyManagerEmail == null) {
        break missingId;
      }

      id = R.id.etPropertyManagerName;
      EditText etPropertyManagerName = ViewBindings.findChildViewById(rootView, id);
      if (etPropertyManagerName == null) {
        break missingId;
      }

      id = R.id.etRegionalMGREmail;
      EditText etRegionalMGREmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegionalMGREmail == null) {
        break missingId;
      }

      id = R.id.etRegionalMGRName;
      EditText etRegionalMGRName = ViewBindings.findChildViewById(rootView, id);
      if (etRegionalMGRName == null) {
        break missingId;
      }

      id = R.id.etRegionalMGRPhone;
      EditText etRegionalMGRPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegionalMGRPhone == null) {
        break missingId;
      }

      id = R.id.etState;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etStreetAddress;
      EditText etStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStreetAddress == null) {
        break missingId;
      }

      id = R.id.etSuit;
      EditText etSuit = ViewBindings.findChildViewById(rootView, id);
      if (etSuit == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.franchiseEmail;
      EditText franchiseEmail = ViewBindings.findChildViewById(rootView, id);
      if (franchiseEmail == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.primary_tittle;
      TextView primaryTittle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTittle == null) {
        break missingId;
      }

      // Found as a descendant of rootView like any other view, even though it is a layout
      // container itself.
      id = R.id.progress_lay;
      ConstraintLayout progressLay = ViewBindings.findChildViewById(rootView, id);
      if (progressLay == null) {
        break missingId;
      }

      id = R.id.secondary_tittle;
      TextView secondaryTittle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTittle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tx_percentage;
      TextView txPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txPercentage == null) {
        break missingId;
      }

      // Reached only after all thirty lookups returned non-null. If rootView is not a
      // ConstraintLayout, the cast throws a ClassCastException, even though every child was found.
      return new ActivityBusinessForm1Binding((ConstraintLayout) rootView, btContinue,
          etAccountPayableContactName, etAccountPayablePhone, etCity, etCommunityName,
          etCommuntiyPhone, etCompanyName, etCompanyPhone, etContactEmail, etContactName,
          etEmailInvoicing, etManagementGroup, etPropertyManagerEmail, etPropertyManagerName,
          etRegionalMGREmail, etRegionalMGRName, etRegionalMGRPhone, etState, etStreetAddress,
          etSuit, etZipCode, franchiseEmail, ivBack, levelProgress, primaryTittle, progressLay,
          secondaryTittle, textView2, tittle, txPercentage);
    }
    // Converts the recorded numeric id into its package:type/entry resource name, which makes the
    // error readable without looking up R values.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the name of the first absent view. Callers see this failure
    // immediately instead of later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
