/*
 * Holds a list of accounts and a list of issue types together in public fields; the constructor
 * stores the given lists without copying them.
 */
package ru.ralberex.tgk.model;

import java.util.List;

public class CreateIssue {

    public List<Account> accounts;
    public List<IssueType> issueTypes;

    public CreateIssue(List<Account> accounts, List<IssueType> issueTypes) {
        this.accounts = accounts;
        this.issueTypes = issueTypes;
    }
}
