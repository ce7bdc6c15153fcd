package com.garnevio.ses.domain.face;

import java.io.Serializable;

/**
 * The person a face login recognised: the face service's person id and the name, kept in
 * Constants.facelogin for the crew check screens.
 */
public class Facelogin implements Serializable {
    private String person_id;
    private String name;

    public String getPerson_id() {
        return person_id;
    }

    /**
     * The setters let code build this object directly, not only by parsing a reply.
     */
    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
