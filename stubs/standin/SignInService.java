// Stand-in for the sign-in service: it keeps the signed-in user on this device. No user is signed
// in unless a test signs one in.
package standin;

import android.content.Context;
import android.content.SharedPreferences;

public final class SignInService {
    /** A signed-in user. */
    public static final class User {
        public final String id;
        public final String email;
        public final String name;

        public User(String id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    private final SharedPreferences store;

    public SignInService(Context context) {
        store = context.getApplicationContext().getSharedPreferences("sign_in_stand_in", Context.MODE_PRIVATE);
    }

    public User getCurrentUser() {
        String id = store.getString("id", null);
        return id == null ? null : new User(id, store.getString("email", null), store.getString("name", null));
    }

    public void signIn(User user) {
        store.edit().putString("id", user.id).putString("email", user.email).putString("name", user.name).apply();
    }

    public void signOut() {
        store.edit().clear().apply();
    }
}
