/*
 * Writes one incoming value into a held state, chosen by a kind byte fixed at construction. invoke
 * casts the argument to the type its kind expects, then does one of three things: stores it with
 * setValue, stores a StringExt.truncate result or a negated Boolean, or hands it to a
 * ValueConsumer read out of the state. Every kind except 11 returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.core.model.Post;

public final class SettingUpdater implements ValueConsumer {
    public final byte kind;
    public final jf4 state;

    public SettingUpdater(jf4 mutableState, byte b) {
        this.kind = b;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        jf4 mutableState = this.state;
        switch (b) {
            case 0:
                String str = (String) obj;
                // getClass throws NullPointerException on a null argument before the state
                // changes; each String, Post and Float case repeats this check.
                str.getClass();
                // Kinds 0, 9, 10 and 12 pass 500 with the string to StringExt.truncate, kind 5
                // passes 100, 6 passes 30 and 7 passes 20; kinds 1, 2, 4, 8 and 13 store the
                // string as received.
                mutableState.setValue(StringExt.truncate(500, str));
                return unit;
            case 1:
                String str2 = (String) obj;
                str2.getClass();
                mutableState.setValue(str2);
                return unit;
            case 2:
                String str3 = (String) obj;
                str3.getClass();
                mutableState.setValue(str3);
                return unit;
            case 3:
                Post post = (Post) obj;
                post.getClass();
                mutableState.setValue(post);
                return unit;
            case 4:
                String str12 = (String) obj;
                str12.getClass();
                mutableState.setValue(str12);
                return unit;
            case 5:
                String str4 = (String) obj;
                str4.getClass();
                mutableState.setValue(StringExt.truncate(100, str4));
                return unit;
            case 6:
                String str5 = (String) obj;
                str5.getClass();
                mutableState.setValue(StringExt.truncate(30, str5));
                return unit;
            case 7:
                String str6 = (String) obj;
                str6.getClass();
                mutableState.setValue(StringExt.truncate(20, str6));
                return unit;
            case 8:
                String str7 = (String) obj;
                str7.getClass();
                mutableState.setValue(str7);
                return unit;
            case 9:
                String str8 = (String) obj;
                str8.getClass();
                mutableState.setValue(StringExt.truncate(500, str8));
                return unit;
            case 10:
                String str9 = (String) obj;
                str9.getClass();
                mutableState.setValue(StringExt.truncate(500, str9));
                return unit;
            case 11:
                Float f = (Float) obj;
                f.getClass();
                // Here the state holds a ValueConsumer: the Float goes to it, its result must be a
                // Number, and that number's float is returned boxed while the state stays
                // unchanged.
                return Float.valueOf(((Number) ((ValueConsumer) mutableState.getValue()).invoke(f)).floatValue());
            case 12:
                String str10 = (String) obj;
                str10.getClass();
                mutableState.setValue(StringExt.truncate(500, str10));
                return unit;
            case 13:
                String str11 = (String) obj;
                str11.getClass();
                mutableState.setValue(str11);
                return unit;
            case 14:
                // Stores the opposite of the received flag: true in, false stored.
                mutableState.setValue(!((Boolean) obj).booleanValue());
                return unit;
            case 15:
                TimeoutValue timeoutValue = (TimeoutValue) obj;
                ((ValueConsumer) mutableState.getValue()).invoke(timeoutValue);
                return unit;
            default:
                // Every kind outside 0 to 15 stores the argument as a SelectionValue.
                mutableState.setValue((SelectionValue) obj);
                return unit;
        }
    }
}
