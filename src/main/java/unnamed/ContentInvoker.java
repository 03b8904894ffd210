/*
 * Stores every argument of one ComposeRememberHelper.renderContent call and replays the call with
 * the same values whenever it is invoked with a Composer, returning Unit.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
	public final ContentState state;
	public final ContentConfig config;
	public final ValueConsumer onChange;
	public final boolean enabled;
	public final Map extras;
	public final ContentModifier modifier;
	public final boolean showBorder;
	public final boolean clipContent;
	public final int maxLines;
	public final boolean singleLine;
	public final ContentShape shape;
	public final ValueConsumer onClick;
	public final int flagsMask;
	public final int flagValues;

	/**
	 * showBorder and singleLine arrive as ints and are kept as booleans, with any nonzero value
	 * meaning true; invoke passes them back as 1 or 0, so an input of 5 is replayed as 1.
	 */
	public ContentInvoker(ContentState state, ContentConfig config, ValueConsumer onChange, boolean enabled,
						 Map extras, ContentModifier modifier, int showBorder, boolean clipContent, int maxLines, int singleLine, ContentShape shape, ValueConsumer onClick, int flagsMask, int flagValues) {
		this.state = state;
		this.config = config;
		this.onChange = onChange;
		this.enabled = enabled;
		this.extras = extras;
		this.modifier = modifier;
		this.showBorder = showBorder != 0;
		this.clipContent = clipContent;
		this.maxLines = maxLines;
		this.singleLine = singleLine != 0;
		this.shape = shape;
		this.onClick = onClick;
		this.flagsMask = flagsMask;
		this.flagValues = flagValues;

	}

	@Override
	public final Object invoke(Object object, Object object1) {
		Composer composer = (Composer) object;
		((Integer) object1).getClass();
		// Bit 1 is forced on in the mask before updateChangedFlags, so a mask of 4 is passed on as
		// 5, while flagValues goes through updateChangedFlags as stored.
		int changedFlags = ComposeTextStyles.updateChangedFlags(flagsMask | 1);
		int changedFlagValues = ComposeTextStyles.updateChangedFlags(flagValues);
		ComposeRememberHelper.renderContent(state, config, onChange, enabled, extras, modifier, showBorder ? 1: 0, clipContent, maxLines, singleLine ? 1: 0, shape, onClick, composer, changedFlags, changedFlagValues);
		return Unit.INSTANCE;
	}
}
