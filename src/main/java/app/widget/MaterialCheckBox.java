package app.widget;

import res.AttrRes;
import res.StyleRes;
import res.StyleableRes;
import color.ThemeColors;
import resources.ColorResources;
import theme.ThemeOverlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.s_2;

/**
 * A {@code v_2} whose button can be tinted with colors taken from the theme.
 */
public class MaterialCheckBox extends v_2 {

  /**
   * Default style used both when wrapping the context and when reading attributes, so both see the
   * same fallback values.
   */
  private static final int DEF_STYLE_RES = StyleRes.Widget_CheckBox;

  /**
   * ColorStateList uses the first row that matches, and row i pairs with the color at index i in
   * getMaterialThemeColorsTintList, so reorder both together.
   */
  private static final int[][] tintStates =
      new int[][] {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  private ColorStateList materialTint;
  private boolean materialThemeEnabled;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, AttrRes.checkboxStyle);
  }

  /**
   * Built once and cached; nothing in this class resets materialTint, so later theme changes are
   * not picked up.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTint == null) {

      int controlActivatedColor = ThemeColors.getColor(this, AttrRes.colorControlActivated);
      int onSurfaceColor = ThemeColors.getColor(this, AttrRes.colorOnSurface);
      int surfaceColor = ThemeColors.getColor(this, AttrRes.colorSurface);

      int[] checkboxColorStateListInt = new int[tintStates.length];

      checkboxColorStateListInt[0] = ThemeColors.layer(surfaceColor, controlActivatedColor, 1.0F);
      checkboxColorStateListInt[1] = ThemeColors.layer(surfaceColor, onSurfaceColor, 0.54F);
      // Both disabled rows use the same inputs, so a disabled box looks the same whether checked
      // or unchecked.
      checkboxColorStateListInt[2] = ThemeColors.layer(surfaceColor, onSurfaceColor, 0.38F);
      checkboxColorStateListInt[3] = ThemeColors.layer(surfaceColor, onSurfaceColor, 0.38F);

      materialTint = new ColorStateList(tintStates, checkboxColorStateListInt);
    }
    return materialTint;
  }

  /**
   * The constructor only sets the flag from the attribute. The tint is applied here, and only
   * while c_2.b(this) returns null.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (materialThemeEnabled && c_2.b(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Set whether this checkbox should use Material Theme colors.
   *
   * @param useMaterialThemeColors true to enable Material Theme colors, false otherwise.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.materialThemeEnabled = useMaterialThemeColors;
    c_2.d(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        ThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES),
        attrs,
        defStyleAttr);
    // Read back from the view so the attributes below resolve against the context handed to super,
    // not the caller's.
    context = getContext();
    TypedArray a =
        s_2.i(
            context,
            attrs,
            StyleableRes.MaterialCheckBox,
            defStyleAttr,
            DEF_STYLE_RES);
    if (a.hasValue(StyleableRes.MaterialCheckBox_buttonTint)) {
      c_2.d(
          this,
          ColorResources.getColorStateList(
              context, a, StyleableRes.MaterialCheckBox_buttonTint));
    }
    materialThemeEnabled =
        a.getBoolean(StyleableRes.MaterialCheckBox_useMaterialThemeColors, false);
    // No reads from a are allowed after this point.
    a.recycle();
  }
}
