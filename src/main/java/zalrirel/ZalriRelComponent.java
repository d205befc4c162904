package zalrirel;

/**
 * Member-injection entry of the activity component (app.injection.AppComponent implements it
 * through AppComponentBase). It declares no methods: a screen casts its generated component to
 * this type and to AppComponent, then reads the bindings it needs from there.
 */
public interface ZalriRelComponent {
}
