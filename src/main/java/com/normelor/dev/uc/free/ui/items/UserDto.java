/*
 * Carries four strings with no checks. Each field is null until set, and each setter stores its
 * value exactly as given, including empty text, so any checking has to happen before or after this
 * object is used.
 */
package com.normelor.dev.uc.free.ui.items;

/**
 * The sign-up form's values: e-mail, ID, password and name.
 */
public class UserDto {

    private String email;
    private String id;
    private String password;
    private String name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
