/*
 * Feeds window insets into an InsetsHolder. From onPrepare until onEnd, updates to imeSource and
 * to the holder as a whole are held back, while onProgress updates the holder each frame. run(),
 * posted on API 30, applies the stored insets when an animation was prepared but has not started.
 * When holder.consumes is set, both apply and progress return CONSUMED.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

// Keeps the insets holder in sync with applied window insets and with IME insets animations.
public final class InsetsListener extends InsetsAnimationCallback implements Runnable, InsetsApplyListener, View.OnAttachStateChangeListener
{
	public final InsetsHolder insetsHolder;
	public WindowInsetsWrapper lastInsets;
	public boolean isAnimating;
	public boolean hasDeferredInsets;
	
	public InsetsListener(InsetsHolder holder)
	{
		// Passes 1 to the superclass when the holder does not consume insets and 0 when it does.
		super(!holder.consumes ? 1 : 0);
		insetsHolder = holder;
	}
	
	@Override
	public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets)
	{
		lastInsets = insets;
		InsetsHolder holder = insetsHolder;
		// imeTarget takes every applied insets value, even during an animation.
		holder.imeTarget.update(InsetsValues.of(insets.impl.getInsets(8)));
		if(isAnimating)
		{
			// Deferred to a posted run() on API 30
			if(Build.VERSION.SDK_INT == 30)
			{
				view.post(this);
			}
		}
		else if(!hasDeferredInsets)
		{
			// Source and holder follow at once only when no animation is pending; otherwise they
			// wait for onEnd or run().
			holder.imeSource.update(InsetsValues.of(insets.impl.getInsets(8)));
			InsetsHolder.update(holder, insets);
		}
		if(insetsHolder.consumes)
		{
			return WindowInsetsWrapper.CONSUMED;
		}
		
		return insets;
	}
	
	@Override
	public final void onEnd(InsetsAnimation animation)
	{
		isAnimating = false;
		hasDeferredInsets = false;
		WindowInsetsWrapper insets = lastInsets;
		// A zero-duration animation skips this final update, and lastInsets is cleared either way.
		if(animation.impl.getDurationMillis() > 0L && insets != null)
		{
			InsetsHolder holder = insetsHolder;
			holder.imeSource.update(InsetsValues.of(insets.impl.getInsets(8)));
			holder.imeTarget.update(InsetsValues.of(insets.impl.getInsets(8)));
			InsetsHolder.update(holder, insets);
		}
		lastInsets = null;
	}
	
	@Override
	public final void onPrepare(InsetsAnimation animation)
	{
		isAnimating = true;
		hasDeferredInsets = true;
	}
	
	@Override
	public final WindowInsetsWrapper onProgress(WindowInsetsWrapper insets, List list)
	{
		InsetsHolder holder = insetsHolder;
		InsetsHolder.update(holder, insets);
		if(insetsHolder.consumes)
		{
			return WindowInsetsWrapper.CONSUMED;
		}
		return insets;
	}
	
	@Override
	public final AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds)
	{
		// Cleared here so that a posted run() finds isAnimating false and does nothing once the
		// animation has really started.
		isAnimating = false;
		return bounds;
	}
	
	@Override
	public final void onViewAttachedToWindow(View view)
	{
		// Asks for insets on attach, which leads to onApplyWindowInsets filling the holder.
		view.requestApplyInsets();
	}
	
	@Override
	public final void onViewDetachedFromWindow(View view)
	{
	}
	
	@Override
	public final void run()
	{
		if(isAnimating)
		{
			isAnimating = false;
			hasDeferredInsets = false;
			WindowInsetsWrapper insets = lastInsets;
			if(insets != null)
			{
				InsetsHolder holder = insetsHolder;
				holder.imeSource.update(InsetsValues.of(insets.impl.getInsets(8)));
				InsetsHolder.update(holder, insets);
				lastInsets = null;
			}
		}
	}
}
