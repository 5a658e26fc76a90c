/*
 * Check box that can tint its button from theme colors. The constructor applies a buttonTint
 * attribute if one is set and records whether theme colors were requested. The theme tint list is
 * built on first use from the activated, on-surface and surface colors and kept in materialTint.
 * setUseMaterialThemeColors switches between that list and no tint.
 */
package app.widget;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * A {@code AppCompatCheckBox} whose button can be tinted with colors taken from the theme.
 */
public class MaterialCheckBox extends AppCompatCheckBox {

  /**
   * Fallback style for both the theme overlay and the attribute lookup when neither attrs nor
   * defStyleAttr supplies a value.
   */
  private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

  /**
   * Order is enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked; the colors
   * array must follow the same order, and ColorStateList uses the first entry that matches.
   */
  private static final int[][] tintStates =
      new int[][] {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  /**
   * Cached after the first build; later calls reuse it without reading the theme again.
   */
  private ColorStateList materialTint;
  private boolean materialThemeEnabled;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.checkboxStyle);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTint == null) {

      int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);

      int[] checkboxColorStateListInt = new int[tintStates.length];

      checkboxColorStateListInt[0] = MaterialColors.layer(surfaceColor, controlActivatedColor, 1.0F);
      // Enabled but unchecked uses on-surface at 0.54 alpha over the surface; both disabled states
      // use 0.38, so checked and unchecked look alike when disabled.
      checkboxColorStateListInt[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54F);
      checkboxColorStateListInt[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38F);
      checkboxColorStateListInt[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38F);

      materialTint = new ColorStateList(tintStates, checkboxColorStateListInt);
    }
    return materialTint;
  }

  /**
   * The constructor only sets the flag from the attribute. The tint is applied here, and only
   * while CompoundButtonCompat.getButtonTintList(this) returns null.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (materialThemeEnabled && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Set whether this checkbox should use Material Theme colors.
   *
   * @param useMaterialThemeColors true to enable Material Theme colors, false otherwise.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    // Passing false removes any button tint, including one set from the buttonTint attribute.
    this.materialThemeEnabled = useMaterialThemeColors;
    CompoundButtonCompat.setButtonTintList(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES),
        attrs,
        defStyleAttr);
    // Switches to the overlay-wrapped context returned by getContext, so the attributes below are
    // read with the wrapped theme.
    context = getContext();
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialCheckBox,
            defStyleAttr,
            DEF_STYLE_RES);
    if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context, a, R.styleable.MaterialCheckBox_buttonTint));
    }
    // Defaults to false when the attribute is absent.
    materialThemeEnabled =
        a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
    // The TypedArray must be recycled after reading and not used afterwards.
    a.recycle();
  }
}
