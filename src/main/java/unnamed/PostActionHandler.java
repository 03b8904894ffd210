/*
 * Two-argument callback that renders one of thirty branches, chosen by the variant byte given at
 * construction. Each call unboxes the int argument and derives two values from its low bits for U
 * on the pf2 argument. Only when U returns true does it emit content; otherwise it calls X
 * instead. Text labels go through ComposeTextWidget.Text with a string resolved through the pf2
 * instance. Icons go through IconPainter.PenFormIconPainter with an icon and a resolved string.
 * The share icon of variant 9 is built once and kept in a static field shared by every instance.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.R;

public final class PostActionHandler implements zd2 {
    public final byte variant;

    public PostActionHandler(byte variant) {
        this.variant = variant;
    }

    /**
     * obj2 must be a non-null Integer and obj must be a pf2. Unboxing null throws
     * NullPointerException, and any other type throws ClassCastException. Every branch returns the
     * same Unit.INSTANCE value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        Unit unit = Unit.INSTANCE;
        // Several variants repeat the same output. Variants 0 and 28 both show appeal, 3 and 5 the
        // more icon, and 2, 13 and 24 the cancel arrow. Variants 18 and 22 share pf_report_user,
        // and 19 and 23 share pf_block. Editing one twin does not change the other.
        switch (this.variant) {
            case 0:
                pf2 changedInstance = (pf2) obj;
                // U gets the low bit of the int and whether its two low bits differ from 2. For 3
                // that is (1, true), for 2 it is (0, false), and for 0 it is (0, true). The same
                // test guards every branch below.
                if (changedInstance.U(intValue & 1, (intValue & 3) != 2)) {
                    // The string is resolved through the pf2 instance before the call. Every other
                    // argument, apart from that instance, is zero, null or false, with 262142
                    // last.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.appeal, changedInstance), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance, 0, 0, 262142);
                } else {
                    // Taken when U returns false: no text is emitted in this call, only X runs.
                    changedInstance.X();
                }
                return unit;
            case 1:
                pf2 changedInstance2 = (pf2) obj;
                if (changedInstance2.U(intValue & 1, (intValue & 3) != 2)) {
                    // Differs from variant 0 only in the string resource.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pen_appeal_hint, changedInstance2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance2, 0, 0, 262142);
                } else {
                    changedInstance2.X();
                }
                return unit;
            case 2:
                pf2 changedInstance3 = (pf2) obj;
                if (changedInstance3.U(intValue & 1, (intValue & 3) != 2)) {
                    // Passes the back-arrow icon from v47 and the cancel string, with 0L in the
                    // fourth slot and 12 last.
                    IconPainter.PenFormIconPainter(v47.getArrowBackIcon(), StringResolver.getString(R.string.cancel, changedInstance3), null, 0L, changedInstance3, 0, 12);
                } else {
                    changedInstance3.X();
                }
                return unit;
            case 3:
                pf2 changedInstance4 = (pf2) obj;
                if (changedInstance4.U(intValue & 1, (intValue & 3) != 2)) {
                    // The more icon comes from SessionCast rather than v47.
                    IconPainter.PenFormIconPainter(SessionCast.getMoreIcon(), StringResolver.getString(R.string.more, changedInstance4), null, 0L, changedInstance4, 0, 12);
                } else {
                    changedInstance4.X();
                }
                return unit;
            case 4:
                pf2 changedInstance5 = (pf2) obj;
                if (changedInstance5.U(intValue & 1, (intValue & 3) != 2)) {
                    // Unlike the plain labels, this passes ColorValues.ERROR as the third argument
                    // together with 262138 instead of 262142 as the last. Variants 14 and 16 use
                    // the same pairing.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.block_user, changedInstance5), null, ColorValues.ERROR, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance5, 0, 0, 262138);
                } else {
                    changedInstance5.X();
                }
                return unit;
            case 5:
                pf2 changedInstance6 = (pf2) obj;
                if (changedInstance6.U(intValue & 1, (intValue & 3) != 2)) {
                    // Repeats variant 3 exactly; keep both in step if they must match.
                    IconPainter.PenFormIconPainter(SessionCast.getMoreIcon(), StringResolver.getString(R.string.more, changedInstance6), null, 0L, changedInstance6, 0, 12);
                } else {
                    changedInstance6.X();
                }
                return unit;
            case 6:
                pf2 changedInstance7 = (pf2) obj;
                if (changedInstance7.U(intValue & 1, (intValue & 3) != 2)) {
                    // From here on, each text variant differs from variant 0 only in its string
                    // resource unless noted.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.edit_post, changedInstance7), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance7, 0, 0, 262142);
                } else {
                    changedInstance7.X();
                }
                return unit;
            case 7:
                pf2 changedInstance8 = (pf2) obj;
                if (changedInstance8.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.sh_card_title, changedInstance8), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance8, 0, 0, 262142);
                } else {
                    changedInstance8.X();
                }
                return unit;
            case 8:
                pf2 changedInstance9 = (pf2) obj;
                if (changedInstance9.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.delete, changedInstance9), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance9, 0, 0, 262142);
                } else {
                    changedInstance9.X();
                }
                return unit;
            case 9:
                pf2 changedInstance10 = (pf2) obj;
                if (changedInstance10.U(intValue & 1, (intValue & 3) != 2)) {
                    // Build the share icon once and cache it
                    ou2 shareIcon = ShareIconCache.share;
                    // ShareIconCache.share is static and is null only until the first variant-9
                    // render that passes the U test. After that, every instance skips the path
                    // block and reuses the same object.
                    if (shareIcon == null) {
                        // The builder takes the name Filled.Share and four 24.0F dimensions; the
                        // path below is added to it before build().
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = PathFillDefaults.fillType;
                        SolidBrush fill = new SolidBrush(ColorPalette.defaultIconColor);
                        PathCommands path = new PathCommands();
                        // Absolute calls place points directly, while the Relative ones offset
                        // from the previous end point. Inserting or reordering a call therefore
                        // shifts every later relative segment.
                        path.moveTo(18.0F, 16.08F);
                        path.curveToRelative(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
                        path.lineTo(8.91F, 12.7F);
                        path.curveToRelative(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
                        path.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F);
                        path.lineToRelative(7.05F, -4.11F);
                        path.curveToRelative(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
                        path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                        path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                        path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F);
                        path.curveToRelative(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
                        path.lineTo(8.04F, 9.81F);
                        path.curveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F);
                        path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                        path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
                        path.curveToRelative(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
                        path.lineToRelative(7.12F, 4.16F);
                        path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                        path.curveToRelative(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
                        path.curveToRelative(1.61F, 0.0F, 2.92F, -1.31F, 2.92F, -2.92F);
                        path.reflectiveCurveToRelative(-1.31F, -2.92F, -2.92F, -2.92F);
                        path.close();
                        // addPath is static and receives the builder explicitly. It must run
                        // before build() so the built icon includes this path with the solid fill.
                        VectorIconBuilder.addPath(builder, path.nodes, fill, null, 1.0F, 0, 2, 14336);
                        // The field is stored only after build() returns. If building throws, the
                        // cache stays null and the next render tries again.
                        shareIcon = builder.build();
                        ShareIconCache.share = shareIcon;
                    }
                    // Reached both right after the first build and on cache hits, so the icon call
                    // is the same either way.
                    IconPainter.PenFormIconPainter(shareIcon, StringResolver.getString(R.string.share, changedInstance10), null, 0L, changedInstance10, 0, 12);
                } else {
                    changedInstance10.X();
                }
                return unit;
            case 10:
                pf2 changedInstance11 = (pf2) obj;
                if (changedInstance11.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.write_comment, changedInstance11), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance11, 0, 0, 262142);
                } else {
                    changedInstance11.X();
                }
                return unit;
            case 11:
                pf2 changedInstance12 = (pf2) obj;
                if (changedInstance12.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.delete_post_confirm, changedInstance12), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance12, 0, 0, 262142);
                } else {
                    changedInstance12.X();
                }
                return unit;
            case 12:
                pf2 changedInstance13 = (pf2) obj;
                // Variant 12 draws nothing even when U returns true; it only calls X when U
                // returns false.
                if (!changedInstance13.U(intValue & 1, (intValue & 3) != 2)) {
                    changedInstance13.X();
                }
                return unit;
            case 13:
                pf2 changedInstance14 = (pf2) obj;
                if (changedInstance14.U(intValue & 1, (intValue & 3) != 2)) {
                    IconPainter.PenFormIconPainter(v47.getArrowBackIcon(), StringResolver.getString(R.string.cancel, changedInstance14), null, 0L, changedInstance14, 0, 12);
                } else {
                    changedInstance14.X();
                }
                return unit;
            case 14:
                pf2 changedInstance15 = (pf2) obj;
                if (changedInstance15.U(intValue & 1, (intValue & 3) != 2)) {
                    // Uses the same ERROR and 262138 pairing as variant 4.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.delete_comment, changedInstance15), null, ColorValues.ERROR, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance15, 0, 0, 262138);
                } else {
                    changedInstance15.X();
                }
                return unit;
            case 15:
                pf2 changedInstance16 = (pf2) obj;
                if (changedInstance16.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.report_comment, changedInstance16), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance16, 0, 0, 262142);
                } else {
                    changedInstance16.X();
                }
                return unit;
            case 16:
                pf2 changedInstance17 = (pf2) obj;
                if (changedInstance17.U(intValue & 1, (intValue & 3) != 2)) {
                    // Same block_user error label as variant 4.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.block_user, changedInstance17), null, ColorValues.ERROR, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance17, 0, 0, 262138);
                } else {
                    changedInstance17.X();
                }
                return unit;
            case 17:
                pf2 changedInstance18 = (pf2) obj;
                if (changedInstance18.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.report, changedInstance18), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance18, 0, 0, 262142);
                } else {
                    changedInstance18.X();
                }
                return unit;
            case 18:
                pf2 changedInstance19 = (pf2) obj;
                if (changedInstance19.U(intValue & 1, (intValue & 3) != 2)) {
                    // Variants 18 and 22 are identical, as are 19 and 23.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pf_report_user, changedInstance19), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance19, 0, 0, 262142);
                } else {
                    changedInstance19.X();
                }
                return unit;
            case 19:
                pf2 changedInstance20 = (pf2) obj;
                if (changedInstance20.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pf_block, changedInstance20), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance20, 0, 0, 262142);
                } else {
                    changedInstance20.X();
                }
                return unit;
            case 20:
                pf2 changedInstance21 = (pf2) obj;
                if (changedInstance21.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.call_block_confirm, changedInstance21), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance21, 0, 0, 262142);
                } else {
                    changedInstance21.X();
                }
                return unit;
            case 21:
                pf2 changedInstance22 = (pf2) obj;
                if (changedInstance22.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pv_hide_posts, changedInstance22), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance22, 0, 0, 262142);
                } else {
                    changedInstance22.X();
                }
                return unit;
            case 22:
                pf2 changedInstance23 = (pf2) obj;
                if (changedInstance23.U(intValue & 1, (intValue & 3) != 2)) {
                    // Repeats variant 18.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pf_report_user, changedInstance23), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance23, 0, 0, 262142);
                } else {
                    changedInstance23.X();
                }
                return unit;
            case 23:
                pf2 changedInstance24 = (pf2) obj;
                if (changedInstance24.U(intValue & 1, (intValue & 3) != 2)) {
                    // Repeats variant 19.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.pf_block, changedInstance24), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance24, 0, 0, 262142);
                } else {
                    changedInstance24.X();
                }
                return unit;
            case 24:
                pf2 changedInstance25 = (pf2) obj;
                if (changedInstance25.U(intValue & 1, (intValue & 3) != 2)) {
                    // Repeats variants 2 and 13.
                    IconPainter.PenFormIconPainter(v47.getArrowBackIcon(), StringResolver.getString(R.string.cancel, changedInstance25), null, 0L, changedInstance25, 0, 12);
                } else {
                    changedInstance25.X();
                }
                return unit;
            case 25:
                pf2 changedInstance26 = (pf2) obj;
                if (changedInstance26.U(intValue & 1, (intValue & 3) != 2)) {
                    // The only icon call with a non-zero fourth argument, ColorValues.DEFAULT, and
                    // with 4 last instead of 12.
                    IconPainter.PenFormIconPainter(v47.getArrowBackIcon(), StringResolver.getString(R.string.cancel, changedInstance26), null, ColorValues.DEFAULT, changedInstance26, 0, 4);
                } else {
                    changedInstance26.X();
                }
                return unit;
            case 26:
                pf2 changedInstance27 = (pf2) obj;
                if (changedInstance27.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.new_password, changedInstance27), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance27, 0, 0, 262142);
                } else {
                    changedInstance27.X();
                }
                return unit;
            case 27:
                pf2 changedInstance28 = (pf2) obj;
                if (changedInstance28.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.report_detail_hint, changedInstance28), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance28, 0, 0, 262142);
                } else {
                    changedInstance28.X();
                }
                return unit;
            case 28:
                pf2 changedInstance29 = (pf2) obj;
                if (changedInstance29.U(intValue & 1, (intValue & 3) != 2)) {
                    // Identical to variant 0.
                    ComposeTextWidget.Text(StringResolver.getString(R.string.appeal, changedInstance29), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance29, 0, 0, 262142);
                } else {
                    changedInstance29.X();
                }
                return unit;
            // Default covers variant 29 and any byte outside 0 to 28, including negative ones; all
            // of them show the appeal_hint text.
            default:
                pf2 changedInstance30 = (pf2) obj;
                if (changedInstance30.U(intValue & 1, (intValue & 3) != 2)) {
                    ComposeTextWidget.Text(StringResolver.getString(R.string.appeal_hint, changedInstance30), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changedInstance30, 0, 0, 262142);
                } else {
                    changedInstance30.X();
                }
                return unit;
        }
    }
}
