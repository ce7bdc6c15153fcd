package com.garnevio.ses.domain.face;

/**
 * 刷脸登录的人员: id and name of the person the face check found.
 */
public class Facelogin {

    private String person_id;
    private String name;

    public String getPerson_id() {
        return person_id;
    }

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
