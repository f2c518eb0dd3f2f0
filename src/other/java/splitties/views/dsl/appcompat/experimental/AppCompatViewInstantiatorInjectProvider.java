package splitties.views.dsl.appcompat.experimental;

public final class AppCompatViewInstantiatorInjectProvider extends q.b.a {

    // registers the AppCompat view instantiators when the app starts
    @Override
    public boolean onCreate() {
        q.e.d.b.d.a registry = q.e.d.b.d.a.e.a();
        // Both instantiators are shared singletons; the second one also takes a theme style
        // attribute.
        registry.d(AppCompatViewInstantiatorInjectProvider$a.INSTANCE);
        registry.e(AppCompatViewInstantiatorInjectProvider$b.INSTANCE);
        return true;
    }
}
