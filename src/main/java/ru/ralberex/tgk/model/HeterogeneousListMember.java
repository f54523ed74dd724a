package ru.ralberex.tgk.model;

/**
 * Subclass of {@link HeterogeneousListMember} can be added into {RecyclerView}. To make sure
 * {RecyclerView.Adapter} knows exactly which kind of member it should deal with, the subclass
 * should override {@link HeterogeneousListMember#getLayout()} to make sure it returns a unique
 * id in all {@link HeterogeneousListMember} subclasses.
 */
public class HeterogeneousListMember {
    private boolean onFocus;

    public int getLayout(){
        return 0;
    }

    public boolean isOnFocus() {
        return onFocus;
    }

    public void setOnFocus(boolean onFocus) {
        this.onFocus = onFocus;
    }

}
