/*
 * Six constants; their declaration order fixes ordinal() and values() order.
 */
package unnamed;

public enum TileSource
{
    Protomaps,
    OpenMapTiles,
    Disabled, Remote, Cache, BuiltIn;
}
