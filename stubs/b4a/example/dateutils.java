// Stand-in for the date utilities library module: the app only names it as a field type.
package b4a.example;

public class dateutils {
}
