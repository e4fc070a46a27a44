/*
 * Connects the admin request screen's layout to typed view references. The inflate overloads build
 * the view tree from R.layout.activity_admin_request and then pass it to bind. bind finds twelve
 * child views by id and gives them, with the root, to the private constructor. As a result, every
 * instance holds a non-null reference in each public field. A missing id makes bind stop at the
 * first absent view and throw a NullPointerException that names it.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final, so
 * a binding never points at a different view tree after it is created.
 */
public final class ActivityAdminRequestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed RelativeLayout because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Looked up under the id rl_lay. Field names drop the underscores used in ids, so search the
   * layout for rl_lay, not rlLay. The same applies to tv_info_text, tv_phone and tv_tittle.
   */
  @NonNull
  public final RelativeLayout rlLay;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTittle;

  /**
   * Stores each view unchanged. bind calls it only after every lookup has succeeded, so no
   * argument is null here.
   */
  private ActivityAdminRequestBinding(@NonNull RelativeLayout rootView, @NonNull Button btBack,
      @NonNull Button btSave, @NonNull ImageView ivLogo, @NonNull RelativeLayout rlLay,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilPhone, @NonNull TextView tvInfoText, @NonNull TextView tvPhone,
      @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btSave = btSave;
    this.ivLogo = ivLogo;
    this.rlLay = rlLay;
    this.tilEmail = tilEmail;
    this.tilLastName = tilLastName;
    this.tilName = tilName;
    this.tilNotes = tilNotes;
    this.tilPhone = tilPhone;
    this.tvInfoText = tvInfoText;
    this.tvPhone = tvPhone;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout params are not
   * derived from a container.
   */
  @NonNull
  public static ActivityAdminRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit that container. Attaching
    // is done separately below through addView.
    View root = inflater.inflate(R.layout.activity_admin_request, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a tree from this path is checked exactly like a tree passed to
    // bind directly.
    return bind(root);
  }

  /**
   * Looks views up in a fixed order, and only the first missing one is reported. For example, if
   * btBack is found but btSave is not, id holds R.id.btSave at the break, and ivLogo onward are
   * never searched.
   */
  @NonNull
  public static ActivityAdminRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btBack;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_lay;
      RelativeLayout rlLay = ViewBindings.findChildViewById(rootView, id);
      if (rlLay == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityAdminRequestBinding((RelativeLayout) rootView, btBack, btSave, ivLogo,
          rlLay, tilEmail, tilLastName, tilName, tilNotes, tilPhone, tvInfoText, tvPhone,
          tvTittle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
