/*
 * Runnable that, when run, reads the kind of the owner's slot at index, obtains an event from the
 * owner's bus and dispatches it. The dispatched action carries the event, the index, the kind and
 * the enabled flag.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final EventDispatcher owner;
    public final int index;
    public final boolean enabled;
    public EventDispatchTask(EventDispatcher owner, int index, boolean enabled) {
        this.owner = owner;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        EventDispatcher owner = this.owner;
        EventBus bus = owner.eventBus;

        Slot[] slots = owner.slots;

        int idx = this.index;

        // index must lie within owner.slots, or this throws ArrayIndexOutOfBoundsException.
        byte kind = slots[idx].info.kind;
        Event event = bus.obtain();

        Unreachable action = new Unreachable(event, idx, kind, this.enabled);
        int mask = 1033;
        bus.dispatch(event, mask, action);
    }
}
