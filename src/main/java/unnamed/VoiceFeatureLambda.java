/*
 * Stores the arguments of one composable call and replays them when invoked. The first constructor
 * takes the kind as its last argument and stores comment-section inputs. The second always sets
 * kind 2 and stores playback callbacks. Both fill the same fields, so what a field holds depends
 * on the kind: the playback constructor parks its callbacks in fields named after comment actions,
 * and invoke casts each one back to the type its branch expects.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.feature.voice.SupabaseVoiceRepository;

import java.util.LinkedHashSet;
import java.util.Set;

public final class VoiceFeatureLambda implements zd2 {

    /**
     * Any value other than 0 and 1 takes invoke's playback branch, which casts the shared fields
     * to ld2.
     */
    public final byte kind;

    /**
     * Typed Object because it holds a ProfileTarget in the comment layout but the drag-threshold
     * ld2 callback in the playback layout.
     */
    public final Object sessionKey;

    /**
     * Has the same type in both layouts; it goes to CommentSection right after the target and to
     * PlaybackControls as the first argument.
     */
    public final ProfileRemote profileEditData;

    /**
     * Holds a ChatRepository in the comment layout and the drag-dismiss ld2 callback in the
     * playback layout.
     */
    public final Object socialComposer;

    /**
     * Holds the LinkedHashSet of comments in the comment layout and the cancel ld2 callback in the
     * playback layout.
     */
    public final Object comments;

    /**
     * Holds a Set in the comment layout and the expand-collapsed ld2 callback in the playback
     * layout.
     */
    public final Object commentToggles;

    public final od2 onAddComment;

    public final ld2 onEditComment;

    public final od2 onLikeComment;

    public final od2 onDismissKeyboard;

    public final ld2 onEditRequest;

    public final ld2 onDeleteRequest;

    public final ld2 onLikeRequest;

    /**
     * Typed ae2 so it can hold either the od2 hide callback of the first constructor or the ld2
     * drag callback of the second.
     */
    public final ae2 onHideRequest;

    public final ld2 onVoteRequest;

    public final ld2 onVoteChanged;

    /**
     * Passed on with bit 0 forced on; for example, 6 becomes 7 before fa2.p0.
     */
    public final int changed;

    public VoiceFeatureLambda(ProfileTarget sessionKey, ProfileRemote profileEditData, ChatRepository socialComposer, LinkedHashSet comments, Set commentToggles, od2 onAddComment, ld2 onEditComment, od2 onLikeComment, od2 onDismissKeyboard, ld2 onEditRequest, ld2 onDeleteRequest, ld2 onLikeRequest, od2 onHideRequest, ld2 onVoteRequest, ld2 onVoteChanged, int changed, byte kind) {
        this.kind = kind;
        // Because the fields are final, each path must assign each one exactly once. Both cases
        // make the same assignments, so the kind only affects invoke.
        switch (kind) {
            case 1: {
                SupabaseVoiceRepository voiceRepository = SupabaseVoiceRepository.instance;
                this.sessionKey = sessionKey;
                this.profileEditData = profileEditData;
                this.socialComposer = socialComposer;
                this.comments = comments;
                this.commentToggles = commentToggles;
                this.onAddComment = onAddComment;
                this.onEditComment = onEditComment;
                this.onLikeComment = onLikeComment;
                this.onDismissKeyboard = onDismissKeyboard;
                this.onEditRequest = onEditRequest;
                this.onDeleteRequest = onDeleteRequest;
                this.onLikeRequest = onLikeRequest;
                this.onHideRequest = onHideRequest;
                this.onVoteRequest = onVoteRequest;
                break;
            }
            default: {
                SupabaseVoiceRepository voiceRepository2 = SupabaseVoiceRepository.instance;
                this.sessionKey = sessionKey;
                this.profileEditData = profileEditData;
                this.socialComposer = socialComposer;
                this.comments = comments;
                this.commentToggles = commentToggles;
                this.onAddComment = onAddComment;
                this.onEditComment = onEditComment;
                this.onLikeComment = onLikeComment;
                this.onDismissKeyboard = onDismissKeyboard;
                this.onEditRequest = onEditRequest;
                this.onDeleteRequest = onDeleteRequest;
                this.onLikeRequest = onLikeRequest;
                this.onHideRequest = onHideRequest;
                this.onVoteRequest = onVoteRequest;
                break;
            }
        }
        // Assigned after the switch because its value is the same for every kind.
        this.onVoteChanged = onVoteChanged;
        this.changed = changed;
    }

    /**
     * Always sets kind 2. The callbacks land in fields named for comment actions, for example
     * onStopHandleClick in onVoteRequest and onDragHandle in onHideRequest. Invoke's default
     * branch passes the fields on in this constructor's parameter order.
     */
    public VoiceFeatureLambda(ProfileRemote profileEditData, ld2 onRemoteClick, ld2 onPlayHandleLongClick, ld2 onPlayHandleClick, ld2 onPauseClick, ld2 onStopHandleClick, ld2 onSpeedHandleClick, ld2 onDragHandleHandleThreshold, ld2 onDragHandleHandleDismiss, ld2 onCancelHandleClick, ld2 onExpandHandleCollapsedClick, od2 onTextChanged, ld2 onDragHandle, od2 onRemoteListDismiss, od2 onRadioGroupClick, int changed) {
        this.kind = (byte) 2;
        this.profileEditData = profileEditData;
        this.onEditComment = onRemoteClick;
        this.onEditRequest = onPlayHandleLongClick;
        this.onDeleteRequest = onPlayHandleClick;
        this.onLikeRequest = onPauseClick;
        this.onVoteRequest = onStopHandleClick;
        this.onVoteChanged = onSpeedHandleClick;
        this.sessionKey = onDragHandleHandleThreshold;
        this.socialComposer = onDragHandleHandleDismiss;
        this.comments = onCancelHandleClick;
        this.commentToggles = onExpandHandleCollapsedClick;
        this.onAddComment = onTextChanged;
        this.onHideRequest = onDragHandle;
        this.onLikeComment = onRemoteListDismiss;
        this.onDismissKeyboard = onRadioGroupClick;
        this.changed = changed;
    }

    // Kinds 0 and 1 render the comment section, kind 2 the playback controls.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the pf2 composer and obj2 is ignored. Every branch sets bit 0 of changed
        // before passing it through fa2.p0, and every branch returns Unit.INSTANCE.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        // The five polymorphic fields are read once here and cast per branch; the casts throw
        // ClassCastException if the stored objects don't match the kind's layout.
        ae2 hideValue = this.onHideRequest;
        Object toggleValue = this.commentToggles;
        Object commentValue = this.comments;
        Object composerValue = this.socialComposer;
        Object targetValue = this.sessionKey;
        switch (kind) {
            case 0: {
                ProfileTarget profileTarget = (ProfileTarget) targetValue;
                ChatRepository chatRepo = (ChatRepository) composerValue;
                LinkedHashSet commentSet = (LinkedHashSet) commentValue;
                Set toggleSet = (Set) toggleValue;
                od2 onHide = (od2) hideValue;
                // CommentSection also receives five fixed collaborators, singletons and two
                // MultiKindPolicy values, that this object never stores.
                BadgeRepository shouldShowCommentComposer = BadgeRepository.instance;
                MultiKindPolicy commentLikesByKey = MultiKindPolicy.primary;
                MultiKindPolicy commentReportStatusByKey = MultiKindPolicy.secondary;
                SupabaseVoiceRepository voiceRepository = SupabaseVoiceRepository.instance;
                SupabaseAppRepository appRepository = SupabaseAppRepository.instance;
                pf2 composer = (pf2) obj;
                int updatedChanged = fa2.p0(changed | 1);
                CommentsUi.CommentSection(profileTarget, profileEditData, chatRepo, commentSet, toggleSet, onAddComment, onEditComment, onLikeComment, onDismissKeyboard, onEditRequest, onDeleteRequest, onLikeRequest, onHide, onVoteRequest, onVoteChanged, shouldShowCommentComposer, commentLikesByKey, commentReportStatusByKey, voiceRepository, appRepository, composer, updatedChanged);
                return unit;
            }
            // Identical to case 0, so kinds 0 and 1 render the same way.
            case 1: {
                ProfileTarget profileTarget = (ProfileTarget) targetValue;
                ChatRepository chatRepo = (ChatRepository) composerValue;
                LinkedHashSet commentSet = (LinkedHashSet) commentValue;
                Set toggleSet = (Set) toggleValue;
                od2 onHide = (od2) hideValue;
                BadgeRepository shouldShowCommentComposer = BadgeRepository.instance;
                MultiKindPolicy commentLikesByKey = MultiKindPolicy.primary;
                MultiKindPolicy commentReportStatusByKey = MultiKindPolicy.secondary;
                SupabaseVoiceRepository voiceRepository = SupabaseVoiceRepository.instance;
                SupabaseAppRepository appRepository = SupabaseAppRepository.instance;
                pf2 composer = (pf2) obj;
                int updatedChanged = fa2.p0(changed | 1);
                CommentsUi.CommentSection(profileTarget, profileEditData, chatRepo, commentSet, toggleSet, onAddComment, onEditComment, onLikeComment, onDismissKeyboard, onEditRequest, onDeleteRequest, onLikeRequest, onHide, onVoteRequest, onVoteChanged, shouldShowCommentComposer, commentLikesByKey, commentReportStatusByKey, voiceRepository, appRepository, composer, updatedChanged);
                return unit;
            }
            default: {
                // Under kind 2 every Object-typed field and onHideRequest hold ld2 callbacks, so
                // each is cast to ld2.
                ld2 onDragHandleHandleThreshold = (ld2) targetValue;
                ld2 onDragHandleHandleDismiss = (ld2) composerValue;
                ld2 onCancelHandleClick = (ld2) commentValue;
                ld2 onExpandHandleCollapsedClick = (ld2) toggleValue;
                ld2 onDragHandle = (ld2) hideValue;
                pf2 composer = (pf2) obj;
                int updatedChanged = fa2.p0(changed | 1);
                // Unlike CommentSection, PlaybackControls gets no singletons, only the fifteen
                // stored values, the composer and the bitmask.
                ComposeRememberHelper.PlaybackControls(profileEditData, onEditComment, onEditRequest, onDeleteRequest, onLikeRequest, onVoteRequest, onVoteChanged, onDragHandleHandleThreshold, onDragHandleHandleDismiss, onCancelHandleClick, onExpandHandleCollapsedClick, onAddComment, onDragHandle, onLikeComment, onDismissKeyboard, composer, updatedChanged);
                return unit;
            }
        }
    }
}
