package unnamed;

/**
 * Stands in for kotlin.coroutines.CoroutineContext.Element under its shrunk member names: F = plus,
 * I = get, R = fold, w = minusKey.
 */
public interface u01 extends w01, kotlin.coroutines.CoroutineContext.Element {
    @Override
    v01 getKey();

    w01 F(w01 context);

    u01 I(v01 key);

    Object R(zd2 operation, Object initial);

    w01 w(v01 key);
}
