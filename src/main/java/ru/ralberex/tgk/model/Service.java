/*
 * Serializable value object holding a name and an id, whose equality and hash both depend on the
 * two fields.
 */
package ru.ralberex.tgk.model;

import java.io.Serializable;

public class Service implements Serializable{

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Service service = (Service) o;

        if (name != null ? !name.equals(service.name) : service.name != null) return false;
        return id != null ? id.equals(service.id) : service.id == null;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(name) + hash(id), with a null field counting as 0; when both fields
        // are null the result is 0, which keeps it consistent with equals.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Service{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
