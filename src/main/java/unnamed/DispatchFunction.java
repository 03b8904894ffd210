/*
 * Packs many unrelated one-argument operations into one function object: the constructor hands the
 * receiver and call-site data to ve2 and keeps a kind byte, and invoke(arg) switches on it to cast
 * the inherited receiver and arg to that branch's types. Most kinds forward to one receiver method
 * and return its result, and side-effect kinds return Unit.INSTANCE. Branches with their own logic
 * resolve annotation mutability, tear down tracked interactions, build birthday option keys, map
 * key events to text or editing commands, and update the shared TileJson. A kind paired with a
 * receiver or argument of the wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public final class DispatchFunction extends ve2 implements od2, ValueConsumer {

    /**
     * Chosen once at construction and read on every invoke; values 0 to 28 pick their own case,
     * and any other value reaches the default branch, which expects a TileJsonHolder receiver.
     */
    public final byte kind;

    /**
     * The first six arguments go to ve2 unchanged; only kind is stored here.
     */
    public DispatchFunction(int i, Object receiver, Class java, String name, String signature, int flags, byte kind) {
        super(i, receiver, java, name, signature, flags);
        this.kind = (byte) kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only case 28 sets this, to report whether the key event was handled; it stays false when
        // no command consumes the event.
        boolean flag = false;

        switch (kind) {
            case 0: {
                // Turns arg into a mutability result: vj.d extracts a name, and a null or unlisted
                // name yields null.
                vj resolver = (vj) this.receiver;
                qa2 annotationName = vj.d(arg);

                if (annotationName != null) {
                    be4 mutability;
                    // c83.n is tested before c83.o, so a name found in both sets is treated as
                    // READ_ONLY; a name in neither returns null before the level lookup runs.
                    if (c83.n.contains(annotationName)) {
                        mutability = be4.READ_ONLY;
                    } else {
                        if (!c83.o.contains(annotationName)) {
                            return null;
                        }
                        mutability = be4.MUTABLE;
                    }

                    // The receiver's a.t function maps the name to a level; a result is produced
                    // only for a level that is not IGNORE and whose a() is false, so the second
                    // fm7 argument is always false here.
                    to5 level = (to5) ((ReferenceFunction) resolver.a.t).invoke(annotationName);
                    if (level != to5.IGNORE && !level.a()) {
                        return new fm7(mutability, level.a());
                    }

                }
                return null;
            }

            case 1: {
                // arg must be a non-null Boolean, since unboxing null throws NullPointerException;
                // true calls node.c1(), false tears down the node's tracked interactions.
                boolean active = (Boolean) arg;
                h0 node = (h0) this.receiver;
                ne4 interactions = node.U;
                if (active) {
                    node.c1();
                } else {
                    // The per-interaction f0 calls run only when node.G is non-null, but the
                    // clearing after this block happens whether or not G is set.
                    if (node.G != null) {
                        Object[] elements = interactions.c;
                        long[] metadata = interactions.a;
                        // interactions keeps one control byte per slot, eight to each long in
                        // metadata, and the element for a slot sits at index group * 8 + slot;
                        // with fewer than two words lastGroup is negative and no scan happens.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                // The constant in the test below equals 0x8080808080808080L, so
                                // the test fails only when every byte of the word has its top bit
                                // set and its lowest bit clear.
                                long word = metadata[group];
                                // skip groups whose slots are all empty or deleted
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For every group before lastGroup, group - lastGroup is
                                    // negative, its complement is non-negative and >>> 31 gives 0,
                                    // so 8 slots are scanned; at group == lastGroup the complement
                                    // is -1, giving 1 and so 7 slots. With metadata.length 3,
                                    // group 0 scans 8 slots and group 1 scans 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte below 128 has its top bit clear, which marks
                                        // an occupied slot; shifting word right by 8 then brings
                                        // the next slot's byte to the low end.
                                        if ((0xffL & word) < 128L) {
                                            t65 pressed = (t65) elements[(group << 3) + slot];
                                            // Each occupied element is paired with node in an f0
                                            // built with kind 0 and handed to v47.W together with
                                            // node.F0() and 3.
                                            v47.W(node.F0(), null, null, new f0(node, pressed, null, (byte) 0), 3);
                                        }
                                        word >>= 8;
                                    }
                                    // Only the final group has fewer than 8 slots, so this ends
                                    // the scan right after it; the check below ends it when the
                                    // final group was skipped by the test above.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // node.W is handled apart from the scanned entries, with an f0 built with
                        // kind 1 instead of 0.
                        t65 current = node.W;
                        if (current != null) {
                            v47.W(node.F0(), null, null, new f0(node, current, null, (byte) 1), 3);
                        }
                    }
                    // The f0 objects above already captured their elements, so clearing
                    // interactions and nulling W only afterwards keeps the scan from reading an
                    // emptied set; d1 runs last, once both are cleared.
                    interactions.a();
                    node.W = null;
                    node.d1();
                }
                return Unit.INSTANCE;
            }

            // Kinds that only cause a side effect return Unit.INSTANCE.
            case 2:
                ((EventSink) this.receiver).accept((SinkEvent) arg);
                return Unit.INSTANCE;

            // Kind 3 makes the same call as kind 2, just as kind 25 repeats kind 4, kind 20
            // repeats kind 14 and kind 23 repeats kind 21.
            case 3:
                ((EventSink) this.receiver).accept((SinkEvent) arg);
                return Unit.INSTANCE;

            case 4:
                return ((StringResolver) this.receiver).resolve((String) arg);

            // getClass() is called only for its null check on the receiver; the key joins a prefix
            // with the truncated int value, so arg 1990 gives birthday_year_option_1990 and 3.7
            // gives birthday_year_option_3.
            case 5:
                ((BirthdayOptions) this.receiver).getClass();
                return "birthday_year_option_" + ((Number) arg).intValue();

            // Same pattern as kind 5 with the month prefix, so arg 4 gives
            // birthday_month_option_4.
            case 6:
                ((BirthdayOptions) this.receiver).getClass();
                return "birthday_month_option_" + ((Number) arg).intValue();

            // Same pattern with the day prefix, so arg 31 gives birthday_day_option_31.
            case 7:
                ((BirthdayOptions) this.receiver).getClass();
                return "birthday_day_option_" + ((Number) arg).intValue();

            case 8:
                return ((BlockRepository) this.receiver).fetchBlockRelations((oz0) arg);

            case 9:
                // Kind 9 never reads the receiver; it calls the static StringParser.parse on arg.
                return StringParser.parse((String) arg);

            case 10:
                return ((TaskHandle) this.receiver).run((oz0) arg);

            case 11:
                return ((StringLookup) this.receiver).find((String) arg);

            case 12:
                return ((zi1) this.receiver).v0((og4) arg);

            case 13:
                // Kind 13 calls nothing on the receiver; it returns a new xi1 holding the receiver
                // and arg.
                zi1 scope = (zi1) this.receiver;
                return new xi1(scope, (fh3) arg);

            case 14:
                return ((PostFeedRepository) this.receiver).fetchCategories((oz0) arg);

            case 15:
                ((FailureHandler) this.receiver).onFailure((Throwable) arg);
                return Unit.INSTANCE;

            case 16:
                return ((eh3) this.receiver).I((kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker) arg);

            case 17:
                return ((gl3) this.receiver).N((og4) arg);

            case 18:
                return ((gl3) this.receiver).O((og4) arg);

            case 19:
                return ((MapExpandRegions) this.receiver).fetchRegionsJson((oz0) arg);

            case 20:
                return ((PostFeedRepository) this.receiver).fetchCategories((oz0) arg);

            case 21:
                return ((MapExpandRegions) this.receiver).loadConfig((oz0) arg);

            case 22:
                return ((ProfileRepository) this.receiver).refresh((oz0) arg);

            case 23:
                return ((MapExpandRegions) this.receiver).loadConfig((oz0) arg);

            case 24:
                return ((ContextFactory) this.receiver).fromContext((Context) arg);

            case 25:
                return ((StringResolver) this.receiver).resolve((String) arg);

            case 26: {
                // arg's a field supplies the long position, which goes both to the fs6 handler and
                // to the c0 passed to v47.W.
                long position = ((xm4) arg).a;
                gs6 selectionNode = (gs6) this.receiver;
                // Nothing is launched when r30.H finds no ks6. Unit.INSTANCE is returned either way.
                ks6 provided = (ks6) r30.H(selectionNode, ls6.a);

                if (provided != null) {
                    fs6 handler = new fs6(selectionNode, position);
                    v47.W(selectionNode.F0(), null, null, new c0(selectionNode, position, provided, handler, null), 3);
                }
                return Unit.INSTANCE;
            }

            case 27:
                ((CallbackRegistry) this.receiver).callbacks.add((od2) arg);
                return Unit.INSTANCE;

            case 28: {
                // Turns a key event into either inserted text or an editing command. A printable
                // key-down becomes an fq0 text command first, and only when none is produced does
                // the modifier-and-key lookup below run, trying its tables in order until one
                // yields a non-null ad3.
                KeyEvent keyEvent = ((bd3) arg).a;
                ht6 input = (ht6) this.receiver;
                mv6 state = input.f;
                boolean editable = input.d;
                fq0 textCommand;

                // getAction() == 0 is KeyEvent.ACTION_DOWN, so key releases and keys whose
                // getUnicodeChar() is 0 or another control character produce no text.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    z51 combiner = input.i;
                    // getClass() only null-checks the combiner, whose a field keeps a pending
                    // dead-key accent from one event to the next.
                    combiner.getClass();

                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;

                    // the high bit marks a dead key that combines with the next character
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // The accent is stored without its high bit, and nothing is inserted for
                        // this event.
                        combiner.a = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                        codePoint = null;
                    } else {
                        // A pending accent is cleared by the next printable key whether or not it
                        // combines; getDeadChar returns 0 when the pair has no combined form, and
                        // the plain character is used instead.
                        Integer deadKey = combiner.a;
                        if (deadKey != null) {
                            combiner.a = null;

                            int deadChar = KeyCharacterMap.getDeadChar(deadKey.intValue(), unicodeChar);
                            Integer combined = Integer.valueOf(deadChar);
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? Integer.valueOf(combined.intValue()) : Integer.valueOf(unicodeChar);
                        } else {
                            codePoint = Integer.valueOf(unicodeChar);
                        }
                    }

                    if (codePoint != null) {
                        // The code point becomes a string of one char, or two for a supplementary
                        // code point, wrapped in an fq0.
                        textCommand = new fq0(new StringBuilder().appendCodePoint(codePoint.intValue()).toString(), 1);
                    } else {
                        textCommand = null;
                    }
                } else {
                    textCommand = null;
                }

                // A text command on a non-editable input skips the command lookup below entirely
                // and falls through to return false.
                if (textCommand != null) {
                    if (editable) {
                        // Applies the text, clears state.a and reports the event as consumed.
                        input.a(w30.F(textCommand));
                        state.a = null;
                        flag = true;
                        return Boolean.valueOf(flag);
                    }
                } else if (s92.G(keyEvent) == 2) {
                    hv0 defaults = up.v;
                    // fa2.O gives a modifier code; this first table handles only codes 9 and 1,
                    // and each later table is consulted only when the earlier ones produced null.
                    int modifiers = fa2.O(keyEvent);
                    ad3 keyCommand;

                    if (modifiers == 9) {
                        long key = ja2.b(keyEvent.getKeyCode());
                        if (zc3.a(key, zc3.f)) {
                            keyCommand = ad3.SELECT_LINE_LEFT;
                        } else if (zc3.a(key, zc3.g)) {
                            keyCommand = ad3.SELECT_LINE_RIGHT;
                        } else if (zc3.a(key, zc3.d)) {
                            keyCommand = ad3.SELECT_HOME;
                        } else if (zc3.a(key, zc3.e)) {
                            keyCommand = ad3.SELECT_END;
                        } else {
                            keyCommand = null;
                        }
                    } else if (modifiers == 1) {
                        long key = ja2.b(keyEvent.getKeyCode());
                        if (zc3.a(key, zc3.f)) {
                            keyCommand = ad3.LINE_LEFT;
                        } else if (zc3.a(key, zc3.g)) {
                            keyCommand = ad3.LINE_RIGHT;
                        } else if (zc3.a(key, zc3.d)) {
                            keyCommand = ad3.HOME;
                        } else if (zc3.a(key, zc3.e)) {
                            keyCommand = ad3.END;
                        } else if (zc3.a(key, zc3.s)) {
                            keyCommand = ad3.DELETE_FROM_LINE_START;
                        } else {
                            keyCommand = null;
                        }
                    } else {
                        keyCommand = null;
                    }

                    if (keyCommand == null) {
                        oh7 keyMapping = rc.g;
                        // secondary starts as DELETE_PREV_CHAR, which is the delete result for key
                        // s under codes 0, 8 and 12; the same variable then holds the word table's
                        // result.
                        ad3 secondary = ad3.DELETE_PREV_CHAR;
                        int deleteModifiers = fa2.O(keyEvent);
                        long key = ja2.b(keyEvent.getKeyCode());

                        if (zc3.a(key, zc3.s)) {
                            if (deleteModifiers == 0 || deleteModifiers == 8 || deleteModifiers == 12) {
                                keyCommand = secondary;
                            } else if (deleteModifiers == 2 || deleteModifiers == 10) {
                                keyCommand = ad3.DELETE_PREV_WORD;
                            } else {
                                keyCommand = null;
                            }
                        } else if (!zc3.a(key, zc3.r) && !zc3.a(key, zc3.E) || deleteModifiers != 0 && deleteModifiers != 8 && deleteModifiers != 2 && deleteModifiers != 10) {
                            keyCommand = null;
                        } else {
                            keyCommand = ad3.NEW_LINE;
                        }

                        if (keyCommand == null) {
                            int wordModifiers = fa2.O(keyEvent);

                            if (wordModifiers == 10) {
                                long otherKey = ja2.b(keyEvent.getKeyCode());
                                if (zc3.a(otherKey, zc3.f) || zc3.a(otherKey, zc3.H)) {
                                    secondary = ad3.SELECT_LEFT_WORD;
                                } else if (zc3.a(otherKey, zc3.g) || zc3.a(otherKey, zc3.I)) {
                                    secondary = ad3.SELECT_RIGHT_WORD;
                                } else if (zc3.a(otherKey, zc3.d) || zc3.a(otherKey, zc3.F)) {
                                    secondary = ad3.SELECT_PREV_PARAGRAPH;
                                } else if (zc3.a(otherKey, zc3.e) || zc3.a(otherKey, zc3.G)) {
                                    secondary = ad3.SELECT_NEXT_PARAGRAPH;
                                } else {
                                    secondary = null;
                                }
                            } else if (wordModifiers == 2) {
                                long otherKey = ja2.b(keyEvent.getKeyCode());
                                if (zc3.a(otherKey, zc3.f) || zc3.a(otherKey, zc3.H)) {
                                    secondary = ad3.LEFT_WORD;
                                } else if (zc3.a(otherKey, zc3.g) || zc3.a(otherKey, zc3.I)) {
                                    secondary = ad3.RIGHT_WORD;
                                } else if (zc3.a(otherKey, zc3.d) || zc3.a(otherKey, zc3.F)) {
                                    secondary = ad3.PREV_PARAGRAPH;
                                } else if (zc3.a(otherKey, zc3.e) || zc3.a(otherKey, zc3.G)) {
                                    secondary = ad3.NEXT_PARAGRAPH;
                                } else if (!zc3.a(otherKey, zc3.k)) {
                                    if (zc3.a(otherKey, zc3.t)) {
                                        secondary = ad3.DELETE_NEXT_WORD;
                                    } else if (zc3.a(otherKey, zc3.B)) {
                                        secondary = ad3.DESELECT;
                                    } else {
                                        secondary = null;
                                    }
                                }
                            } else if (wordModifiers == 8) {
                                long otherKey = ja2.b(keyEvent.getKeyCode());
                                if (zc3.a(otherKey, zc3.v) || zc3.a(otherKey, zc3.J)) {
                                    secondary = ad3.SELECT_LINE_START;
                                } else if (zc3.a(otherKey, zc3.w) || zc3.a(otherKey, zc3.K)) {
                                    secondary = ad3.SELECT_LINE_END;
                                } else {
                                    secondary = null;
                                }
                            } else if (wordModifiers == 1 && zc3.a(ja2.b(keyEvent.getKeyCode()), zc3.t)) {
                                secondary = ad3.DELETE_TO_LINE_END;
                            } else {
                                secondary = null;
                            }

                            if (secondary == null) {
                                Object mappingValue = keyMapping.r;

                                // keyCommand is preset to COPY, so paths that assign nothing keep
                                // it: keys j, x and N under code 2, and key z under code 0.
                                keyCommand = ad3.COPY;
                                ad3 cut = ad3.CUT;
                                ad3 redo = ad3.REDO;
                                ad3 paste = ad3.PASTE;

                                int charModifiers = fa2.O(keyEvent);

                                // Code 10 maps only key o, to REDO; every other key gives null.
                                if (charModifiers != 10) {
                                    if (charModifiers == 2) {
                                        long otherKey = ja2.b(keyEvent.getKeyCode());
                                        if (!zc3.a(otherKey, zc3.j) && !zc3.a(otherKey, zc3.x) && !zc3.a(otherKey, zc3.N)) {
                                            if (!zc3.a(otherKey, zc3.l)) {
                                                if (zc3.a(otherKey, zc3.m)) {
                                                    keyCommand = cut;
                                                } else if (zc3.a(otherKey, zc3.i)) {
                                                    keyCommand = ad3.SELECT_ALL;
                                                } else if (zc3.a(otherKey, zc3.n)) {
                                                    keyCommand = redo;
                                                } else if (zc3.a(otherKey, zc3.o)) {
                                                    keyCommand = ad3.UNDO;
                                                } else {
                                                    keyCommand = null;
                                                }
                                            } else {
                                                keyCommand = paste;
                                            }
                                        }
                                    } else if (charModifiers == 8) {
                                        long otherKey = ja2.b(keyEvent.getKeyCode());
                                        if (zc3.a(otherKey, zc3.f) || zc3.a(otherKey, zc3.H)) {
                                            keyCommand = ad3.SELECT_LEFT_CHAR;
                                        } else if (zc3.a(otherKey, zc3.g) || zc3.a(otherKey, zc3.I)) {
                                            keyCommand = ad3.SELECT_RIGHT_CHAR;
                                        } else if (zc3.a(otherKey, zc3.d) || zc3.a(otherKey, zc3.F)) {
                                            keyCommand = ad3.SELECT_UP;
                                        } else if (zc3.a(otherKey, zc3.e) || zc3.a(otherKey, zc3.G)) {
                                            keyCommand = ad3.SELECT_DOWN;
                                        } else if (zc3.a(otherKey, zc3.C) || zc3.a(otherKey, zc3.L)) {
                                            keyCommand = ad3.SELECT_PAGE_UP;
                                        } else if (zc3.a(otherKey, zc3.D) || zc3.a(otherKey, zc3.M)) {
                                            keyCommand = ad3.SELECT_PAGE_DOWN;
                                        } else if (zc3.a(otherKey, zc3.v) || zc3.a(otherKey, zc3.J)) {
                                            keyCommand = ad3.SELECT_LINE_START;
                                        } else if (zc3.a(otherKey, zc3.w) || zc3.a(otherKey, zc3.K)) {
                                            keyCommand = ad3.SELECT_LINE_END;
                                        } else if (!zc3.a(otherKey, zc3.x) && !zc3.a(otherKey, zc3.N)) {
                                            keyCommand = null;
                                        } else {
                                            keyCommand = paste;
                                        }
                                    } else if (charModifiers != 0) {
                                        keyCommand = null;
                                    } else {
                                        long otherKey = ja2.b(keyEvent.getKeyCode());
                                        if (zc3.a(otherKey, zc3.f) || zc3.a(otherKey, zc3.H)) {
                                            keyCommand = ad3.LEFT_CHAR;
                                        } else if (zc3.a(otherKey, zc3.g) || zc3.a(otherKey, zc3.I)) {
                                            keyCommand = ad3.RIGHT_CHAR;
                                        } else if (zc3.a(otherKey, zc3.d) || zc3.a(otherKey, zc3.F)) {
                                            keyCommand = ad3.UP;
                                        } else if (zc3.a(otherKey, zc3.e) || zc3.a(otherKey, zc3.G)) {
                                            keyCommand = ad3.DOWN;
                                        } else if (zc3.a(otherKey, zc3.h)) {
                                            keyCommand = ad3.CENTER;
                                        } else if (zc3.a(otherKey, zc3.C) || zc3.a(otherKey, zc3.L)) {
                                            keyCommand = ad3.PAGE_UP;
                                        } else if (zc3.a(otherKey, zc3.D) || zc3.a(otherKey, zc3.M)) {
                                            keyCommand = ad3.PAGE_DOWN;
                                        } else if (zc3.a(otherKey, zc3.v) || zc3.a(otherKey, zc3.J)) {
                                            keyCommand = ad3.LINE_START;
                                        } else if (zc3.a(otherKey, zc3.w) || zc3.a(otherKey, zc3.K)) {
                                            keyCommand = ad3.LINE_END;
                                        } else if (zc3.a(otherKey, zc3.r) || zc3.a(otherKey, zc3.E)) {
                                            keyCommand = ad3.NEW_LINE;
                                        } else if (zc3.a(otherKey, zc3.s)) {
                                            keyCommand = ad3.DELETE_PREV_CHAR;
                                        } else if (zc3.a(otherKey, zc3.t)) {
                                            keyCommand = ad3.DELETE_NEXT_CHAR;
                                        } else if (!zc3.a(otherKey, zc3.A)) {
                                            if (zc3.a(otherKey, zc3.y)) {
                                                keyCommand = cut;
                                            } else if (!zc3.a(otherKey, zc3.z)) {
                                                if (zc3.a(otherKey, zc3.p)) {
                                                    keyCommand = ad3.TAB;
                                                } else {
                                                    keyCommand = null;
                                                }
                                            }
                                        } else {
                                            keyCommand = paste;
                                        }
                                    }
                                } else if (!zc3.a(ja2.b(keyEvent.getKeyCode()), zc3.o)) {
                                    keyCommand = null;
                                } else {
                                    keyCommand = redo;
                                }
                            } else {
                                keyCommand = secondary;
                            }
                        }
                    }

                    // A command runs when it is non-null and either its q flag is false or the
                    // input is editable; otherwise flag stays false.
                    if (keyCommand != null && (!keyCommand.q || editable)) {
                        // consumed.q is set to true before the action runs and is read back
                        // afterwards as the return value.
                        nk5 consumed = new nk5();
                        consumed.q = true;

                        y66 action = new y66(keyCommand, input, consumed, (byte) 5);
                        nu6 value = input.c;
                        // The action works on a qt6 built from the current value, input.g,
                        // input.a.d() and state, not on the value itself.
                        qt6 selection = new qt6(value, input.g, input.a.d(), state);

                        action.invoke(selection);

                        // input.j gets an updated copy of the value only when the action left f
                        // different from value.b or g different from value.a, so an unchanged
                        // result sends no update.
                        if (!nv6.b(selection.f, value.b) || !Intrinsics.areEqual(selection.g, value.a)) {
                            input.j.invoke(nu6.a(value, selection.g, selection.f, 4));
                        }

                        // input.h.e is set whether or not an update was sent.
                        input.h.e = true;
                        flag = consumed.q;
                    }
                }
                return Boolean.valueOf(flag);
            }

            default: {
                // arg may be null; current becomes null for a null arg or for the default instance
                // itself, compared by reference, and otherwise takes arg, so an equal but distinct
                // object is still stored.
                TileJson tileJson = (TileJson) arg;
                TileJson next = null;
                ((TileJsonHolder) this.receiver).getClass();

                if (tileJson != null) {
                    TileJsonHolder holder = TileJsonHolder.INSTANCE;
                    if (tileJson != (TileJson) TileJsonHolder.defaultValue.getValue()) {
                        next = tileJson;
                    }
                }

                // current is read through the class, so every call of this kind overwrites the one
                // shared value.
                TileJsonHolder.current = next;
                return Unit.INSTANCE;
            }
        }
    }
}
