/*
 * When asked for a new value, writes the card's id into nameState and then starts a
 * FriendActionTask on the given scope. The task receives the repository, card, action consumer,
 * resources and all three states. The state write comes before the launch, so the id is already
 * set when the task begins. The method returns the unit value and does not await the task.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.feature.friend.FriendCard;

public final class FriendCardContent implements ValueSource {
   public final FriendCard card;
   public final TaskScope scope;
   public final NoticeState nameState;
   public final SupabaseAppRepository navigator;
   public final ValueConsumer actions;
   public final Resources resources;
   public final NoticeState avatarState;
   public final NoticeState friendState;

   @Override
   public final Object newValue() {
      FriendCard card = this.card;
      String id = card.id;
      // nameState is set synchronously, before the task is started.
      // NoticeState is read-only in this tree (StateHolder is one); the card's states are MutableStates.
      ((MutableValue) this.nameState).setValue(id);
      FriendActionTask task = new FriendActionTask(this.navigator, card, this.actions, this.resources, this.avatarState, this.friendState, this.nameState, null, (byte) 0);
      // The task gets the same state objects held here, so whatever it writes to avatarState,
      // friendState or nameState is seen by every holder of those states.
      ProfileComposables.startLazyCoroutineDefault(this.scope, null, null, task, 3);
      return UnitValue.INSTANCE;
   }

   public FriendCardContent(FriendCard card, TaskScope scope, NoticeState nameState, SupabaseAppRepository navigator, ValueConsumer actions, Resources resources, NoticeState avatarState, NoticeState friendState) {
      this.card = card;
      this.scope = scope;
      this.nameState = nameState;
      this.navigator = navigator;
      this.actions = actions;
      this.resources = resources;
      this.avatarState = avatarState;
      this.friendState = friendState;
   }
}
