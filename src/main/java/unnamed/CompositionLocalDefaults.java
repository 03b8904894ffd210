/*
 * Supplies a default value chosen by a kind byte, building or returning it on each newValue call.
 * Kinds cover settings holders, shared default instances, JSON values from JsonBuilders.of, a
 * fresh MapState, vector icons built path by path, and a tile overlay with one host taken from a
 * configured base URI. Kinds 6 and 9 throw IllegalStateException instead of giving a value. Kinds
 * past 28 return Boolean.FALSE. Any throwable raised while building is rethrown unchanged.
 */
package unnamed;

import java.net.URI;
import kotlin.Unit;

public final class CompositionLocalDefaults implements ValueProvider {
    public final byte kind;

    public CompositionLocalDefaults(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object newValue() {
        Unit unit;
        byte kind = this.kind;
        try {
            unit = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    return new IntSetting(3);
                case 1:
                    return new IntPairSetting(0, 0);
                case 2:
                    return new IntPairHolder(0, 0);
                case 3:
                    return null;
                case 4:
                    return LifecycleDefaults.INSTANCE;
                case 5:
                    return SavedStateDefaults.INSTANCE;
                case 6:
                    // Kinds 6 and 9 have no usable default, so asking for one fails at once with
                    // an exception naming the local.
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                case 7:
                    return null;
                case 8:
                    ViewDefaults viewDefaults = ViewDefaultsHolder.INSTANCE;
                    return LinkHandlerImpl.sentinelG;
                case 9:
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                case 10:
                    return JsonBuilders.of("");
                case 11:
                    return JsonBuilders.of("");
                case 12:
                    return JsonBuilders.of(Boolean.FALSE);
                case 13:
                    return JsonBuilders.of("");
                case 14:
                    return JsonBuilders.of(Boolean.FALSE);
                case 15:
                case 16:
                case 17:
                    // Kinds 15, 16 and 17 all yield kotlin.Unit.
                    return unit;
                case 18:
                    return JsonBuilders.of(SelectMode.Map);
                case 19:
                    return JsonBuilders.of(Boolean.FALSE);
                case 20:
                    return JsonBuilders.of(Boolean.FALSE);
                case 21:
                    return JsonBuilders.of("");
                case 22:
                    // Unlike the neighbouring JSON kinds, this one wraps null rather than an empty
                    // string or false.
                    return JsonBuilders.of(null);
                case 23:
                    // A new MapState is made on each call, so two reads of this kind never return
                    // the same instance.
                    return new MapState();
                case 24:
                    // Each icon builder gets 24.0 for all four size arguments. Kinds 24 to 27
                    // build a new vector on every call.
                    VectorBuilder vectorBuilder = new VectorBuilder("Locate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    VectorBuilder.addPathDefault(vectorBuilder, PathNodes.parse("M20.5,3.5L3.8,10.6c-0.8,0.35 -0.7,1.5 0.15,1.7l6.6,1.2 1.2,6.6c0.2,0.85 1.35,0.95 1.7,0.15z"), IconBrushes.DEFAULT, null, 0.0f, 0, 0, 16374);
                    return vectorBuilder.build();
                case 25:
                    VectorBuilder vectorBuilder2 = new VectorBuilder("People", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    VectorBuilder.addPathDefault(vectorBuilder2, PathNodes.parse("M16,11c1.66,0 2.99,-1.34 2.99,-3S17.66,5 16,5c-1.66,0 -3,1.34 -3,3s1.34,3 3,3zM8,11c1.66,0 2.99,-1.34 2.99,-3S9.66,5 8,5C6.34,5 5,6.34 5,8s1.34,3 3,3zM8,13c-2.33,0 -7,1.17 -7,3.5L1,19h14v-2.5c0,-2.33 -4.67,-3.5 -7,-3.5zM16,13c-0.29,0 -0.62,0.02 -0.97,0.05 1.16,0.84 1.97,1.97 1.97,3.45L17,19h6v-2.5c0,-2.33 -4.67,-3.5 -7,-3.5z"), IconBrushes.DEFAULT, null, 0.0f, 0, 0, 16374);
                    return vectorBuilder2.build();
                case 26:
                    VectorBuilder vectorBuilder3 = new VectorBuilder("ChevronDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    // Unlike Locate and People, the first brush slot is null and the brush goes in
                    // the next argument, with width 3.0 instead of 0.0.
                    VectorBuilder.addPathDefault(vectorBuilder3, PathNodes.parse("M6,9l6,6 6,-6"), null, IconBrushes.DEFAULT, 3.0f, 1, 0, 15966);
                    return vectorBuilder3.build();
                case 27:
                    // One SolidBrush instance is shared by all three Layers paths.
                    SolidBrush solidColor = new SolidBrush(IconColors.DEFAULT);
                    VectorBuilder vectorBuilder4 = new VectorBuilder("Layers", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    VectorBuilder.addPathDefault(vectorBuilder4, PathNodes.parse("M12,3L21,8 12,13 3,8z"), null, solidColor, 2.0f, 0, 1, 15710);
                    VectorBuilder.addPathDefault(vectorBuilder4, PathNodes.parse("M3,12l9,5 9,-5"), null, solidColor, 2.0f, 1, 1, 15454);
                    VectorBuilder.addPathDefault(vectorBuilder4, PathNodes.parse("M3,16l9,5 9,-5"), null, solidColor, 2.0f, 1, 1, 15454);
                    return vectorBuilder4.build();
                case 28:
                    // The URI constructor can throw the checked URISyntaxException, which the
                    // catch below rethrows unchanged. Only the host of the configured base is
                    // kept.
                    String host = new URI(AppSettings.base("https://tiles.example/tiles/")).getHost();
                    TileBuilder tileBuilder = new TileBuilder();
                    TileHost tileSource = new TileHost(host);
                    tileBuilder.entries.add(tileSource);
                    return new TileOverlay(tileBuilder);
                default:
                    return Boolean.FALSE;
            }
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw is never reached with a value. It only lets
            // the method end without a return.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones such as URISyntaxException included, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
