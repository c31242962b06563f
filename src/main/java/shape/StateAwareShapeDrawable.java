/*
 * Shows a Material shape only in certain interaction states, keeping all its data in a
 * ShapeDrawableState that also serves as its constant state. That state holds the inner
 * MaterialShapeDrawable and the shouldDraw flag; onStateChange passes each state set to the inner
 * drawable and recomputes the flag, which draw then reads. Setters for bounds, alpha, color
 * filter, tint and shape write straight through to the inner drawable. newDrawable and mutate each
 * build a fresh state whose inner drawable comes from the old one's constant state.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Wraps a MaterialShapeDrawable and draws it only while the current state set matches
 * RippleUtils.shouldDrawRippleCompat (enabled and pressed, focused or hovered). In any
 * other state nothing is drawn, but bounds, tint and state are still forwarded.
 */
public class StateAwareShapeDrawable extends Drawable implements Shapeable, TintAwareDrawable {
    /**
     * Swapped for a copy by mutate; getConstantState hands out this same object.
     */
    private ShapeDrawableState shapeState;

    static final class ShapeDrawableState extends Drawable.ConstantState {
        MaterialShapeDrawable drawable;
        boolean shouldDraw;

        public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
            // The inner drawable is duplicated through its own constant state, and the cast relies
            // on that yielding a MaterialShapeDrawable; copying shouldDraw lets the copy draw in
            // the same state at once.
            this.drawable = (MaterialShapeDrawable) shapeDrawableState.drawable.getConstantState().newDrawable();
            this.shouldDraw = shapeDrawableState.shouldDraw;
        }

        public ShapeDrawableState(MaterialShapeDrawable shapeDrawable) {
            this.drawable = shapeDrawable;
            this.shouldDraw = false;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public int getChangingConfigurations() {
            // Reports zero, so no configuration change is declared for this state.
            return 0;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public StateAwareShapeDrawable newDrawable() {
            // Each call gives the new drawable its own state copy, so drawables made this way do
            // not share an inner drawable.
            return new StateAwareShapeDrawable(new ShapeDrawableState(this));
        }
    }

    private StateAwareShapeDrawable(ShapeDrawableState shapeDrawableState) {
        this.shapeState = shapeDrawableState;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The shouldDraw flag is refreshed in onStateChange. Until the first state change it stays
        // false, so nothing is drawn.
        if (shapeState.shouldDraw) {
            shapeState.drawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable.ConstantState getConstantState() {
        return this.shapeState;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // Reports the inner drawable's opacity even while shouldDraw is false and nothing is
        // drawn.
        return this.shapeState.drawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        // Always true, so callers that check isStateful before calling setState pass state changes
        // on; without them shouldDraw would stay false.
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public StateAwareShapeDrawable mutate() {
        // After this, setters reach only the copied inner drawable, never the one held by the
        // previous state object.
        this.shapeState = new ShapeDrawableState(this.shapeState);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Keeps the inner drawable's bounds equal to this drawable's, so it draws in the same
        // rectangle.
        this.shapeState.drawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    protected boolean onStateChange(int[] stateSet) {
        boolean stateChanged = super.onStateChange(stateSet);
        // The full state set goes to the inner drawable too, so its own state-dependent tint
        // follows.
        boolean drawableChanged = this.shapeState.drawable.setState(stateSet);
        // Starts true and is overwritten only when the flag does not flip. Example: going from
        // idle to enabled and pressed flips the flag from false to true and returns true even if
        // super and the inner drawable report no change; going from pressed to pressed and focused
        // keeps the flag true and returns whatever those two reported.
        boolean changed = true;
        if (drawableChanged) {
            stateChanged = true;
        }
        boolean shouldDraw = RippleUtils.shouldDrawRippleCompat(stateSet);
        // A flip of the shouldDraw flag always reports a change, because it toggles drawing.
        // Otherwise the result is true if super or the inner drawable changed.
        if (shapeState.shouldDraw != shouldDraw) {
            shapeState.shouldDraw = shouldDraw;
        } else {
            changed = stateChanged;
        }
        return changed;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        // Alpha, color filter and tint act on the inner drawable only; this class keeps no copies
        // of them.
        this.shapeState.drawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.shapeState.drawable.setColorFilter(colorFilter);
    }

    @Override // com.google.android.material.shape.Shapeable
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeState.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return this.shapeState.drawable.getShapeAppearanceModel();
    }

    @Override // androidx.core.graphics.drawable.TintAwareDrawable
    public void setTint(int tint) {
        this.shapeState.drawable.setTint(tint);
    }

    @Override // androidx.core.graphics.drawable.TintAwareDrawable
    public void setTintList(ColorStateList colorStateList) {
        this.shapeState.drawable.setTintList(colorStateList);
    }

    @Override // androidx.core.graphics.drawable.TintAwareDrawable
    public void setTintMode(PorterDuff.Mode mode) {
        this.shapeState.drawable.setTintMode(mode);
    }

    public StateAwareShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        // Builds a fresh MaterialShapeDrawable for the model, wrapped in a new state whose
        // shouldDraw starts false.
        this(new ShapeDrawableState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }
}
