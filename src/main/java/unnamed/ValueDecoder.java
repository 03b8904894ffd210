/*
 * Many one-argument functions share this class, and the kind byte chosen at construction selects
 * one. Kinds 1, 2, 3 and 6 rebuild records from lists stored by position. They decode each slot
 * with a shared converter and treat null, and for most optional slots Boolean.FALSE, as absent.
 * Other kinds wrap or unwrap integers, pack two floats into one long and back, look up kotlinx
 * serialization serializers, or set options on a Json builder or auth configuration. The setter
 * kinds return Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.TextGeometricTransform;

import com.evmevia.app.core.model.Post;

import io.github.jan.supabase.auth.AuthConfig;
import io.github.jan.supabase.logging.LogLevel;
import io.ktor.util.reflect.TypeInfo;

import io.ktor.serialization.kotlinx.SerializerLookupKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModuleKt;

public final class ValueDecoder implements ValueConsumer {
    public final byte kind;

    public ValueDecoder(byte b) {
        this.kind = b;
    }

    @Override // unnamed.ValueConsumer
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A null input fails at requireNonNull with a NullPointerException instead of
                // producing an empty wrapper.
                return new StringValue(Objects.requireNonNull(obj != null ? (String) obj : null));
            case 1: {
                List list = (List) obj;
                Boolean falseValue = Boolean.FALSE;
                // Slots 0, 1, 2 and 7 are decoded only when non-null. Their code or value is read
                // right away, so a null slot throws NullPointerException. The list must therefore
                // hold at least nine entries with these slots filled.
                Object obj1 = list.get(0);
                Converter valueAConverter = Converters.valueAConverter;
                CounterImpl.isEqual(obj1, falseValue);
                ValueA a;
                if (obj1 != null) {
                    a = (ValueA) valueAConverter.deserializer.invoke(obj1);
                } else {
                    a = null;
                }
                int i2 = a.code;
                Object obj2 = list.get(1);
                Converter valueBConverter = Converters.valueBConverter;
                CounterImpl.isEqual(obj2, falseValue);
                ValueB b;
                if (obj2 != null) {
                    b = (ValueB) valueBConverter.deserializer.invoke(obj2);
                } else {
                    b = null;
                }
                int i3 = b.code;
                Object obj3 = list.get(2);
                LongValueKind[] kinds = LongValue.KINDS;
                Converter longValueConverter = Converters.longValueConverter;
                CounterImpl.isEqual(obj3, falseValue);
                LongValue longValue;
                if (obj3 != null) {
                    longValue = (LongValue) longValueConverter.deserializer.invoke(obj3);
                } else {
                    longValue = null;
                }
                long j = longValue.value;
                Object obj4 = list.get(3);
                RuleConfig ruleConfigDefault = RuleConfig.DEFAULT;
                LazyConverter ruleConfigConverter = Converters.ruleConfigConverter;
                // Optional slots 3, 4, 5 and 8 become null when stored as null or Boolean.FALSE.
                // Otherwise they go through the lazily held converter's decoder, cast to
                // ValueConsumer.
                RuleConfig ruleConfig = CounterImpl.isEqual(obj4, falseValue) || obj4 == null ? null : (RuleConfig) ((ValueConsumer) ruleConfigConverter.decoder).invoke(obj4);
                Object obj5 = list.get(4);
                LazyConverter boolFlagsConverter = CounterImpl.boolFlagsConverter;
                BoolFlags boolFlags = CounterImpl.isEqual(obj5, falseValue) || obj5 == null ? null : (BoolFlags) ((ValueConsumer) boolFlagsConverter.decoder).invoke(obj5);
                Object obj6 = list.get(5);
                OptionSet optionSetDefault = OptionSet.DEFAULT;
                LazyConverter optionSetConverter = Converters.optionSetConverter;
                OptionSet optionSet = CounterImpl.isEqual(obj6, falseValue) || obj6 == null ? null : (OptionSet) ((ValueConsumer) optionSetConverter.decoder).invoke(obj6);
                Object obj7 = list.get(6);
                LazyConverter countValueConverter = CounterImpl.countValueConverter;
                CountValue countValue;
                // Slot 6 uses the same absent test, but its code is read at once, so a FALSE or
                // null slot also ends in NullPointerException.
                if (CounterImpl.isEqual(obj7, falseValue) || obj7 == null) {
                    countValue = null;
                } else {
                    countValue = (CountValue) ((ValueConsumer) countValueConverter.decoder).invoke(obj7);
                }
                int i4 = countValue.code;
                Object obj8 = list.get(7);
                Converter idValueConverter = Converters.idValueConverter;
                CounterImpl.isEqual(obj8, falseValue);
                IdValue idValue;
                if (obj8 != null) {
                    idValue = (IdValue) idValueConverter.deserializer.invoke(obj8);
                } else {
                    idValue = null;
                }
                int i5 = idValue.code;
                Object obj9 = list.get(8);
                LazyConverter boolConfigConverter = CounterImpl.boolConfigConverter;
                BoolConfig boolConfig;
                if (CounterImpl.isEqual(obj9, falseValue) || obj9 == null) {
                    boolConfig = null;
                } else {
                    boolConfig = (BoolConfig) ((ValueConsumer) boolConfigConverter.decoder).invoke(obj9);
                }
                // Arguments follow list order slot by slot. Required slots are unwrapped to their
                // int or long codes.
                return new RecordA(i2, i3, j, ruleConfig, boolFlags, optionSet, i4, i5, boolConfig);
            }
            case 2: {
                List list2 = (List) obj;
                Object obj12 = list2.get(0);
                int stable = ColorRef.STABLE;
                Boolean falseValue = Boolean.FALSE;
                CounterImpl.isEqual(obj12, falseValue);
                ColorRef color;
                // For the colours in slots 0 and 11, FALSE means ColorRef.DEFAULT rather than
                // absent. Any other non-null value must be an Integer and is converted by
                // ColorUtil.fromArgb. Null throws when value is read.
                if (obj12 != null) {
                    if (CounterImpl.isEqual(obj12, Boolean.FALSE)) {
                        color = new ColorRef(ColorRef.DEFAULT);
                    } else {
                        color = new ColorRef(ColorUtil.fromArgb((Integer) obj12));
                    }
                } else {
                    color = null;
                }
                long j3 = color.value;
                Object obj13 = list2.get(1);
                LongValueKind[] kinds = LongValue.KINDS;
                // The long-value deserializer is fetched once and reused for slots 1 and 7. Both
                // slots are required.
                ValueConsumer longValueDecoder = Converters.longValueConverter.deserializer;
                CounterImpl.isEqual(obj13, falseValue);
                LongValue longValue;
                if (obj13 != null) {
                    longValue = (LongValue) longValueDecoder.invoke(obj13);
                } else {
                    longValue = null;
                }
                long j4 = longValue.value;
                Object obj14 = list2.get(2);
                FontWeight transformDefault = FontWeight.Companion.getNormal();
                LazyConverter transformConverter = Converters.transformConverter;
                FontWeight element = CounterImpl.isEqual(obj14, falseValue) || obj14 == null ? null : (FontWeight) ((ValueConsumer) transformConverter.decoder).invoke(obj14);
                Object obj15 = list2.get(3);
                LazyConverter xFormConverter = Converters.xFormConverter;
                XForm xForm = CounterImpl.isEqual(obj15, falseValue) || obj15 == null ? null : (XForm) ((ValueConsumer) xFormConverter.decoder).invoke(obj15);
                Object obj16 = list2.get(4);
                LazyConverter yFormConverter = Converters.yFormConverter;
                YForm yForm = CounterImpl.isEqual(obj16, falseValue) || obj16 == null ? null : (YForm) ((ValueConsumer) yFormConverter.decoder).invoke(obj16);
                // Slot 5 is not read, and its RecordB argument is passed as null. Slot 6 is taken
                // as a plain nullable String with no converter.
                Object obj17 = list2.get(6);
                String text = obj17 != null ? (String) obj17 : null;
                Object obj18 = list2.get(7);
                CounterImpl.isEqual(obj18, falseValue);
                LongValue longValue2;
                if (obj18 != null) {
                    longValue2 = (LongValue) longValueDecoder.invoke(obj18);
                } else {
                    longValue2 = null;
                }
                long j5 = longValue2.value;
                Object obj20 = list2.get(8);
                LazyConverter outlineConverter = Converters.outlineConverter;
                Outline outline = CounterImpl.isEqual(obj20, falseValue) || obj20 == null ? null : (Outline) ((ValueConsumer) outlineConverter.decoder).invoke(obj20);
                Object obj22 = list2.get(9);
                LazyConverter brushConverter = Converters.brushConverter;
                TextGeometricTransform brush = CounterImpl.isEqual(obj22, falseValue) || obj22 == null ? null : (TextGeometricTransform) ((ValueConsumer) brushConverter.decoder).invoke(obj22);
                Object obj24 = list2.get(10);
                LocaleList shapeDefault = LocaleList.Companion.getEmpty();
                LazyConverter shapeConverter = Converters.shapeConverter;
                LocaleList shape = CounterImpl.isEqual(obj24, falseValue) || obj24 == null ? null : (LocaleList) ((ValueConsumer) shapeConverter.decoder).invoke(obj24);
                Object obj26 = list2.get(11);
                CounterImpl.isEqual(obj26, falseValue);
                ColorRef color2;
                if (obj26 != null) {
                    if (CounterImpl.isEqual(obj26, Boolean.FALSE)) {
                        color2 = new ColorRef(ColorRef.DEFAULT);
                    } else {
                        color2 = new ColorRef(ColorUtil.fromArgb((Integer) obj26));
                    }
                } else {
                    color2 = null;
                }
                // Slot 11 follows the slot 0 colour rules.
                long j7 = color2.value;
                Object obj28 = list2.get(12);
                LazyConverter rectValueConverter = Converters.rectValueConverter;
                RectValue rectValue = CounterImpl.isEqual(obj28, falseValue) || obj28 == null ? null : (RectValue) ((ValueConsumer) rectValueConverter.decoder).invoke(obj28);
                Object obj30 = list2.get(13);
                Shadow insetsDefault = Shadow.Companion.getNone();
                LazyConverter insetsConverter = Converters.insetsConverter;
                Shadow insets = CounterImpl.isEqual(obj30, falseValue) || obj30 == null ? null : (Shadow) ((ValueConsumer) insetsConverter.decoder).invoke(obj30);
                return new RecordB(j3, j4, element, xForm, yForm, null, text, j5, outline, brush, shape, j7, rectValue, insets, 49184);
            }
            case 3: {
                List list3 = (List) obj;
                Object obj32 = list3.get(0);
                // Slot 0 is unboxed into a primitive boolean, so null throws NullPointerException.
                // Slot 1 must decode to an IntCode, because its value is read right after.
                Boolean flag = obj32 != null ? (Boolean) obj32 : null;
                boolean zBooleanValue = flag;
                Object obj33 = list3.get(1);
                LazyConverter intCodeConverter = CounterImpl.intCodeConverter;
                IntCode intCode;
                if (CounterImpl.isEqual(obj33, Boolean.FALSE) || obj33 == null) {
                    intCode = null;
                } else {
                    intCode = (IntCode) ((ValueConsumer) intCodeConverter.decoder).invoke(obj33);
                }
                // BoolFlags takes the code first and the flag second, the reverse of the list
                // order.
                return new BoolFlags(intCode.value, zBooleanValue);
            }
            case 4:
                // Kinds 4, 5, 7 and 10 wrap an Integer input in the matching value type.
                return new IntCode((Integer) obj);
            case 5:
                return new CountValue((Integer) obj);
            case 6: {
                List list4 = (List) obj;
                Object obj34 = list4.get(0);
                LazyConverter kindValueConverter = CounterImpl.kindValueConverter;
                KindValue kindValue;
                if (CounterImpl.isEqual(obj34, Boolean.FALSE) || obj34 == null) {
                    kindValue = null;
                } else {
                    kindValue = (KindValue) ((ValueConsumer) kindValueConverter.decoder).invoke(obj34);
                }
                int i7 = kindValue.value;
                Object obj35 = list4.get(1);
                Boolean flag = obj35 != null ? (Boolean) obj35 : null;
                boolean zBooleanValue = flag;
                // BoolConfig keeps list order: the kind value from slot 0, then the boolean from
                // slot 1, which again must not be null.
                return new BoolConfig(i7, zBooleanValue);
            }
            case 7:
                return new KindValue((Integer) obj);
            case 8:
                // Kinds 8 and 9 read an OptionHolder: kind 8 returns its key, and kind 9 returns
                // its content converted by toValue.
                return ((OptionHolder) obj).key;
            case 9:
                return ((OptionHolder) obj).content.toValue();
            case 10:
                return new IdWrapper((Integer) obj);
            case 11:
                return ((Post) obj).id;
            case 12:
                // Applies code 3 to the receiver and returns Unit. Like the later setter kinds, it
                // acts only by side effect.
                PropertySetters.applyCode((PropertyReceiver) obj, 3);
                return unit;
            case 13: {
                PropertyReceiver receiver = (PropertyReceiver) obj;
                PropertyRef[] properties = PropertySetters.PROPERTIES;
                // Stores Unit itself under the MARKER key.
                receiver.set(PropertyKeys.MARKER, unit);
                return unit;
            }
            case 14: {
                long j8 = ((TimeoutValue) obj).value;
                // The high 32 bits become x and the low 32 bits become y. The mask clears both
                // floats' sign bits (bits 63 and 31). When the rest equals the fixed pattern, the
                // shared UNSPECIFIED offset is returned instead of a Vec2.
                return (j8 & 0x7fffffff7fffffffL) == 9205357640488583168L ? OffsetKt.UNSPECIFIED : new Vec2(Float.intBitsToFloat((int) (j8 >> 32)), Float.intBitsToFloat((int) (j8 & 4294967295L)));
            }
            case 15: {
                Vec2 vec2 = (Vec2) obj;
                // This is the inverse of kind 14. x's raw bits fill the high half, and y's bits
                // are masked to 32 so a negative y's sign extension cannot overwrite x. For
                // example, (1.0f, 2.0f) packs as 0x3F80000040000000.
                return new TimeoutValue(((long) Float.floatToRawIntBits(vec2.x) << 32) | (Float.floatToRawIntBits(vec2.y) & 4294967295L));
            }
            case 16:
                // Kind 16 returns an iterator over the sequence. Kind 17 returns its input
                // unchanged, and kind 18 reports whether the input is null.
                return ((Sequence) obj).iterator();
            case 17:
                return obj;
            case 18:
                return obj == null;
            case 19:
                // Resolves a serializer for the ktor TypeInfo against the empty serializers
                // module, which holds no contextual registrations.
                return SerializerLookupKt.serializerForTypeInfo(SerializersModuleKt.getEmptySerializersModule(), (TypeInfo) obj);
            case 20: {
                KClass kClass = (KClass) obj;
                KSerializer<Object> serializer = SerializersKt.serializer(kClass);
                // When no serializer is found, an interface falls back to an InterfaceSerializer
                // for that class, and any other class yields null.
                return serializer == null ? Reflection.getJavaClass(kClass).isInterface() ? new InterfaceSerializer(kClass) : null : serializer;
            }
            case 21: {
                KClass kClass2 = (KClass) obj;
                KSerializer<Object> serializer2 = SerializersKt.serializer(kClass2);
                if (serializer2 == null) {
                    if (Reflection.getJavaClass(kClass2).isInterface()) {
                        serializer2 = new InterfaceSerializer(kClass2);
                    } else {
                        serializer2 = null;
                    }
                }
                // Same lookup as kind 20, but a found serializer is wrapped in its nullable form.
                // A failed lookup still yields null.
                return serializer2 != null ? ComposeRememberHelper.nullable(serializer2) : null;
            }
            // Kinds 22, 23, 28 and the default all configure a kotlinx Json builder. Kind 22 turns
            // on encoding of default values, and the others turn on ignoring unknown keys.
            case 22:
                ((JsonBuilder) obj).setEncodeDefaults(true);
                return unit;
            case 23:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return unit;
            // Kinds 24 and 25 do nothing and return Unit.
            case 24:
                return unit;
            case 25:
                return unit;
            case 26: {
                // Sets fixed scheme and host values on the auth configuration and returns Unit.
                AuthConfig redirectConfig = (AuthConfig) obj;
                redirectConfig.setScheme("com.evmevia.app");
                redirectConfig.setHost("login-callback");
                return unit;
            }
            case 27:
                // Builds an AuditLogger for the given log level.
                return new AuditLogger((LogLevel) obj);
            case 28:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return unit;
            // Every kind not listed above, not only 29, casts its input to JsonBuilder. Any other
            // input type throws ClassCastException.
            default:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return unit;
        }
    }
}
