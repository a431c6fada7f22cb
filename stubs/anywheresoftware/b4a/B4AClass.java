// Stand-in for the app runtime's class modules: each instance has its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getActivityBA() {
            return ba.liveActivityBA();
        }
    }
}
