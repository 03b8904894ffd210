/*
 * Drives one node in a tree of state transitions. stateHolder.b holds the value currently shown,
 * currentState holds the target, and currentSegment holds the (from, to) pair being animated.
 * During composition animateContent moves the target through setTargetValue. Each frame
 * updateTransition advances the animations and children and calls finishTransition once all are
 * done, while animateTo jumps to an explicit initial and target pair. Only the root keeps a play
 * time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionNode {
   public final kf4 stateHolder;
   public final la6 transitionAnimations;
   /**
    * Long.MIN_VALUE means no frame has been seen since the last reset; updateTransition replaces
    * it with the first frame time.
    */
   public final ju4 startTimeNanos;
   public final lu4 isAnimating;
   public final lu4 isRunning;
   public final lu4 currentState;
   public final TransitionNode parentNode;
   public final lu4 targetState;
   public final lu4 currentSegment;
   public final String label;
   public final ju4 playTimeNanos;
   public final la6 childNodes;

   public TransitionNode(kf4 stateHolder, TransitionNode parentNode, String label) {
      this.stateHolder = stateHolder;
      this.parentNode = parentNode;
      this.label = label;
      // The node starts settled: the target and both segment ends equal the holder's current
      // value.
      this.currentState = a72.M(this.getCurrentValue());
      this.targetState = a72.M(null);
      this.currentSegment = a72.M(new l07(this.getCurrentValue(), this.getCurrentValue()));
      this.playTimeNanos = new ju4(0L);
      this.startTimeNanos = new ju4(Long.MIN_VALUE);
      Boolean initialFlag = false;
      this.isRunning = a72.M(initialFlag);
      this.transitionAnimations = new la6();
      this.childNodes = new la6();
      this.isAnimating = a72.M(initialFlag);
      ha6.b(new i07(this, (byte)1));
   }

   public final Object getCurrentValue() {
      return this.stateHolder.b.getValue();
   }

   public final void setTargetValue(Object target) {
      lu4 state = this.currentState;
      // A target equal to the current one is ignored, so repeated compositions with the same value
      // change nothing.
      if (!Intrinsics.areEqual(state.getValue(), target)) {
         l07 segment = new l07(state.getValue(), target);
         this.currentSegment.setValue(segment);
         // If the shown value differs from the old target, it is snapped to the old target so it
         // matches the start of the new segment. For example, if the target moved from A to B and
         // the holder still shows A, moving to C makes the segment (B, C) and sets the holder to
         // B.
         if (!Intrinsics.areEqual(this.getCurrentValue(), state.getValue())) {
            Object previous = state.getValue();
            this.stateHolder.b.setValue(previous);
         }

         state.setValue(target);
         // isRunning is raised only while no start time is recorded, and updateTransition lowers
         // it on the next frame.
         if (this.startTimeNanos.f() == Long.MIN_VALUE) {
            this.isRunning.setValue(Boolean.TRUE);
         }

         la6 animations = this.transitionAnimations;
         int count = animations.size();

         for(int index = 0; index < count; ++index) {
            m07 animation = (m07)animations.get(index);
            animation.v.g(-2.0F);
         }
      }

   }

   public final void animateTo(Object initial, Object target) {
      ju4 startTime = this.startTimeNanos;
      // Clearing the start time and the running flag makes the next updateTransition record a
      // fresh start.
      startTime.g(Long.MIN_VALUE);
      kf4 holder = this.stateHolder;
      holder.a.setValue(false);
      lu4 state = this.currentState;
      // The setup below is skipped only when the node is already in transition with the same
      // initial and target values.
      if (!this.isInTransition() || !Intrinsics.areEqual(this.getCurrentValue(), initial) || !Intrinsics.areEqual(state.getValue(), target)) {
         if (!Intrinsics.areEqual(this.getCurrentValue(), initial)) {
            holder.b.setValue(initial);
         }

         state.setValue(target);
         this.isAnimating.setValue(Boolean.TRUE);
         l07 segment = new l07(initial, target);
         this.currentSegment.setValue(segment);
      }

      la6 children = this.childNodes;
      int childCount = children.size();

      int index;
      for(index = 0; index < childCount; ++index) {
         TransitionNode child = (TransitionNode)children.get(index);
         child.getClass();
         // Only children already in transition are restarted, each from its own shown value to its
         // own target.
         if (child.isInTransition()) {
            child.animateTo(child.getCurrentValue(), child.currentState.getValue());
         }
      }

      la6 animations = this.transitionAnimations;
      int animationCount = animations.size();

      for(index = 0; index < animationCount; ++index) {
         m07 animation = (m07)animations.get(index);
         animation.d();
      }

   }

   public final void animateContent(Object target, pf2 composer, int changed) {
      composer.e0(-1493585151);
      int dirty;
      // dirty gains 4 or 2 for target changed or unchanged, and 32 or 16 for this. Example:
      // changed 0 with neither input changed gives 2|16 = 18, so (18 & 19) != 18 is false.
      if ((changed & 6) == 0) {
         boolean targetChanged;
         if ((changed & 8) == 0) {
            targetChanged = composer.g(target);
         } else {
            targetChanged = composer.i(target);
         }

         dirty = (targetChanged ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.g(this) ? 32 : 16;
      }

      if (composer.U(dirty & 1, (dirty & 19) != 18)) {
         if (!this.isInTransition()) {
            composer.d0(466062241);
            this.setTargetValue(target);
            int selfChanged = dirty & 112;
            Object cached = composer.R();
            qu0 empty = ru0.a;
            // The cached i07 object is rebuilt only on first use or when the receiver bit is 32,
            // and its Boolean value decides whether the effect branch runs.
            if (selfChanged == 32 || cached == empty) {
               cached = ha6.b(new i07(this, (byte)0));
               composer.m0(cached);
            }

            if ((Boolean)((ud6)cached).getValue()) {
               composer.d0(466470356);
               Object scopeSlot = composer.R();
               if (scopeSlot == empty) {
                  scopeSlot = zy2.w(composer);
                  composer.m0(scopeSlot);
               }

               f11 scope = (f11)scopeSlot;
               boolean invalid = composer.i(scope) | selfChanged == 32;
               Object effect = composer.R();
               if (invalid || effect == empty) {
                  effect = new ux5(scope, this, (byte)13);
                  composer.m0(effect);
               }

               zy2.c(scope, this, (ValueConsumer)effect, composer);
               composer.q(false);
            } else {
               composer.d0(467712929);
               composer.q(false);
            }

            composer.q(false);
         } else {
            composer.d0(467722849);
            composer.q(false);
         }
      } else {
         composer.X();
      }

      zi5 updateScope = composer.v();
      if (updateScope != null) {
         // The update scope gets the original changed value, so a later recomposition reruns with
         // the same target.
         updateScope.d = new hj(this, target, changed, (byte)12);
      }

   }

   public final void finishTransition() {
      this.startTimeNanos.g(Long.MIN_VALUE);
      Object target = this.currentState.getValue();
      kf4 holder = this.stateHolder;
      holder.b.setValue(target);
      // Only the root resets its play time, since children read theirs from the root through
      // getPlayTime.
      if (this.parentNode == null) {
         this.playTimeNanos.g(0L);
      }

      holder.a.setValue(Boolean.FALSE);
      la6 children = this.childNodes;
      int count = children.size();

      for(int index = 0; index < count; ++index) {
         TransitionNode child = (TransitionNode)children.get(index);
         child.finishTransition();
      }

   }

   /**
    * Returns the longest duration in this subtree, read from each animation's z, or 0 when there
    * are no animations or children.
    */
   public final long getMaxDuration() {
      la6 nodes = this.transitionAnimations;
      int count = nodes.size();
      long maxDuration = 0L;

      for(int index = 0; index < count; ++index) {
         m07 animation = (m07)nodes.get(index);
         maxDuration = Math.max(maxDuration, animation.z.f());
      }

      nodes = this.childNodes;
      count = nodes.size();

      for(int index = 0; index < count; ++index) {
         TransitionNode child = (TransitionNode)nodes.get(index);
         maxDuration = Math.max(maxDuration, child.getMaxDuration());
      }

      return maxDuration;
   }

   public final long getPlayTime() {
      TransitionNode parent = this.parentNode;
      long playTime;
      if (parent != null) {
         playTime = parent.getPlayTime();
      } else {
         playTime = this.playTimeNanos.f();
      }

      return playTime;
   }

   public final l07 getSegment() {
      return (l07)this.currentSegment.getValue();
   }

   public final boolean hasActiveAnimations() {
      la6 nodes = this.transitionAnimations;
      int count = nodes.size();

      boolean result;
      for(int index = 0; index < count; ++index) {
         m07 animation = (m07)nodes.get(index);
         // updateTransition sets u once an animation reaches its end, so a false u means it is
         // still active.
         if (!(Boolean)animation.u.getValue()) {
            result = true;
            return result;
         }
      }

      nodes = this.childNodes;
      count = nodes.size();

      for(int index = 0; index < count; ++index) {
         TransitionNode child = (TransitionNode)nodes.get(index);
         if (child.hasActiveAnimations()) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   public final boolean isInTransition() {
      return (Boolean)this.isAnimating.getValue();
   }

   public final void updateTransition(long timeNanos, boolean seekToEnd) {
      kf4 holder = this.stateHolder;
      lu4 runningState = holder.a;
      ju4 startTime = this.startTimeNanos;
      // The first frame after a reset only records its time and marks the holder running; later
      // frames set the flag again if it was cleared.
      if (startTime.f() == Long.MIN_VALUE) {
         startTime.g(timeNanos);
         holder.a.setValue(Boolean.TRUE);
      } else if (!(Boolean)runningState.getValue()) {
         runningState.setValue(Boolean.TRUE);
      }

      this.isRunning.setValue(Boolean.FALSE);
      la6 animations = this.transitionAnimations;
      int animationCount = animations.size();
      // Stays true only while every animation and child has reached its target
      boolean allFinished = true;

      for(int index = 0; index < animationCount; ++index) {
         m07 animation = (m07)animations.get(index);
         lu4 finishedState = animation.u;
         // Both names refer to animation.u, so a flag set just above is seen by the check that
         // follows.
         lu4 finishedFlag = animation.u;
         if (!(Boolean)finishedState.getValue()) {
            long playTime;
            // With seekToEnd, animation.b().c() replaces the frame time in every call below.
            if (seekToEnd) {
               playTime = animation.b().c();
            } else {
               playTime = timeNanos;
            }

            animation.e(animation.b().g(playTime));
            animation.y = animation.b().e(playTime);
            if (animation.b().f(playTime)) {
               finishedFlag.setValue(Boolean.TRUE);
            }
         }

         if (!(Boolean)finishedFlag.getValue()) {
            allFinished = false;
         }
      }

      la6 children = this.childNodes;
      int childCount = children.size();

      for(int index = 0; index < childCount; ++index) {
         TransitionNode child = (TransitionNode)children.get(index);
         // A child whose target already matches its shown value is not updated, and one that still
         // differs after its update keeps this node unfinished.
         if (!Intrinsics.areEqual(child.currentState.getValue(), child.getCurrentValue())) {
            child.updateTransition(timeNanos, seekToEnd);
         }

         if (!Intrinsics.areEqual(child.currentState.getValue(), child.getCurrentValue())) {
            allFinished = false;
         }
      }

      // Example: with two animations where only one has set u, allFinished stays false and nothing
      // is finished this frame.
      if (allFinished) {
         this.finishTransition();
      }

   }

   @Override
   public final String toString() {
      la6 animations = this.transitionAnimations;
      int count = animations.size();
      // Each animation is appended with a trailing comma and space, the last one included.
      String text = "Transition animation values: ";

      for(int index = 0; index < count; ++index) {
         m07 animation = (m07)animations.get(index);
         StringBuilder builder = new StringBuilder(text);
         builder.append(animation);
         builder.append(", ");
         text = builder.toString();
      }

      return text;
   }
}
