package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One letter group of the address book: the letter and its contacts.
 */
public class ContactItem {

    private String letter;
    private List<LetterBean> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<LetterBean> getList() {
        return list;
    }

    public void setList(List<LetterBean> list) {
        this.list = list;
    }
}
