/*
 * Wraps Parse SDK calls (sign-in, sign-up, queries, object saves and cloud functions) in RxJava
 * Observables. Each method builds its query, parameters or object at call time, but the network
 * request starts only when the returned Observable is subscribed, and it runs again on every new
 * subscription. Callbacks pass a result to onNext or a failure to onError. Only createFiles calls
 * onCompleted, so the other Observables never complete. The shared PreferenceManager links the
 * calls: logIn stores the credentials, reLogin reads a phone and password from it, and getBanner
 * both reads and records the ids of banners already shown.
 */
package ru.ralberex.tgk.manager;

import android.util.Log;

import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.maps.model.LatLng;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.Agreement;
import ru.ralberex.tgk.model.Banner;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.model.Invoice;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.IssueType;
import ru.ralberex.tgk.model.MeterData;
import ru.ralberex.tgk.model.Notification;
import ru.ralberex.tgk.model.Payment;
import ru.ralberex.tgk.model.Post;
import ru.ralberex.tgk.model.ResponseFiles;
import ru.ralberex.tgk.model.Review;
import ru.ralberex.tgk.utils.FileUtils;

import rx.Observable;

public class ParseManager {

    /**
     * Page size for getPosts and the result cap for getNotifications; for example, page 2 skips 60
     * posts and returns at most posts 61 to 90.
     */
    private static final int PAGE_LIMIT = 30;
    /**
     * Written by logIn and getBanner, read by reLogin and getBanner.
     */
    private PreferenceManager mPreferenceManager;

    public ParseManager(PreferenceManager preferenceManager) {
        mPreferenceManager = preferenceManager;
    }

    /**
     * Login and password are stored only after the server accepts them, so a failed attempt leaves
     * the saved credentials unchanged. The installation is then pointed at the user and saved
     * without waiting, so its result does not affect what this Observable emits.
     */
    public Observable<ParseUser> logIn(String login, String password) {

        return Observable.create(subscriber -> {
            ParseUser.logInInBackground(login, password, (user, e) -> {
                if (e == null) {
                    mPreferenceManager.saveLogin(login);
                    mPreferenceManager.savePassword(password);
                    ParseInstallation.getCurrentInstallation().put("user", user);
                    ParseInstallation.getCurrentInstallation().saveInBackground();
                    subscriber.onNext(user);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Signs in again with the phone and password kept in preferences and, unlike logIn, does not
     * write them back. It still re-links the current installation to the returned user.
     */
    public Observable<ParseUser> reLogin() {

        return Observable.create(subscriber -> {
            ParseUser.logInInBackground(mPreferenceManager.getPhone(), mPreferenceManager.getPassword(), (user, e) -> {
                if (e == null) {
                    ParseInstallation.getCurrentInstallation().put("user", user);
                    ParseInstallation.getCurrentInstallation().saveInBackground();
                    subscriber.onNext(user);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<ParseUser> register(String username, String email, String password) {

        // The user object is built once, outside the subscription, so every subscription calls
        // signUp on the same instance. A null email throws NullPointerException here, before any
        // Observable is returned.
        ParseUser user = new ParseUser();
        user.setUsername(username);
        user.setPassword(password);
        user.setEmail(email.toLowerCase());

        return Observable.create(subscriber -> user.signUpInBackground(e -> {
            if (e == null) {
                subscriber.onNext(user);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    /**
     * Emits a single null as its Void value once the session is closed.
     */
    public Observable<Void> logOut() {

        return Observable.create(subscriber -> {
            ParseUser.logOutInBackground(e -> {
                if (e == null) {
                    // The installation is deleted without waiting, so a failed delete is not
                    // reported to the subscriber.
                    ParseInstallation.getCurrentInstallation().deleteInBackground();
                    subscriber.onNext(null);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<ParseUser> changeProfile(String username, String email, String password) {

        return Observable.create(subscriber -> {
            // Fetches the current user first so the save starts from the server's copy. Because
            // getCurrentUser returns null when no one is signed in, this requires a signed-in
            // user.
            ParseUser.getCurrentUser().fetchInBackground((parseObject, e) -> {
                if (e == null) {
                    ParseUser user = (ParseUser) parseObject;
                    if (username != null && !username.isEmpty()) user.setUsername(username);
                    if (email != null && !email.isEmpty()) user.setEmail(email.toLowerCase());
                    if (password != null && !password.isEmpty()) user.setPassword(password);
                    user.saveInBackground(e1 -> {
                        if (e1 == null) {
                            subscriber.onNext(user);
                        }
                        else subscriber.onError(e1);
                    });
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    //Accounts
    public Observable<List<Account>> getAccounts() {
        // Runs at call time, while the log line inside the lambda runs only when the Observable is
        // subscribed.
        Log.e("INVALID_SESSION", "getaccounts");
        // No constraints are set, so the result is whatever Account rows the server lets this
        // session read, capped by Parse's default query limit of 100.
        ParseQuery<Account> query = ParseQuery.getQuery(Account.KEY);

        return Observable.create(subscriber -> {
            Log.e("INVALID_SESSION", "getaccounts suc");
            query.findInBackground(new FindCallback<Account>() {
                @Override
                public void done(List<Account> list, ParseException e) {
                    if (e == null) {
                        subscriber.onNext(list);
                    } else {
                        subscriber.onError(e);
                    }
                }
            });
        });
    }


    public Observable<Account> getAccountById(String accountId) {

        ParseQuery<Account> query = ParseQuery.getQuery(Account.KEY);
        query.whereEqualTo("objectId", accountId);

        return Observable.create(subscriber -> {
            // Parse reports "no matching object" for getFirst as an error, so an unknown id
            // arrives through onError and never as a null account.
            query.getFirstInBackground(new GetCallback<Account>() {
                @Override
                public void done(Account account, ParseException e) {
                    if (e == null) {
                        subscriber.onNext(account);
                    } else {
                        subscriber.onError(e);
                    }
                }
            });
        });
    }

    //Счет

    public Observable<String> getPhone(String city, boolean isOrg, String id) {
        // The parameter names must match what the getPhone cloud function reads.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("city", city);
        params.put("isOrg", isOrg);
        params.put("id", id);

        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("getPhone", params, new FunctionCallback<String>() {
            @Override
            public void done(String phone, ParseException e) {
                if (e == null) {
                    Log.e("requestPassword", "phone " + phone);
                    subscriber.onNext(phone);
                } else {
                    Log.e("requestPassword", "error " + e.getMessage());
                    // The ParseException is rewrapped as a plain Throwable carrying only its
                    // message, so subscribers cannot read the Parse error code. checkPhone, by
                    // contrast, passes the original exception.
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        }));
    }

    public Observable<String> checkPhone(String phone, String city, boolean isOrg, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("city", city);
        params.put("isOrg", isOrg);
        params.put("id", id);

        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("checkPhone", params, new FunctionCallback<String>() {
            @Override
            public void done(String phoneCheck, ParseException e) {
                if (e == null) {
                    Log.e("requestPassword", "phoneCheck " + phoneCheck);
                    subscriber.onNext(phoneCheck);
                } else {
                    Log.e("requestPassword", "error " + e.getMessage());
                    // The ParseException itself is forwarded here, so callers can inspect its
                    // code.
                    subscriber.onError(e);
                }
            }
        }));
    }

    public Observable<String> checkPassport(String phone, String city, boolean isOrg, String id,
                                             String serie, String num, String date, String birthDate,
                                             String birthPlace) {
        // Passport dates are sent as the caller's strings, unparsed. Whatever format the cloud
        // function expects must already be applied by the caller.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("city", city);
        params.put("isOrg", isOrg);
        params.put("id", id);
        params.put("serie", serie);
        params.put("num", num);
        params.put("date", date);
        params.put("birthDate", birthDate);
        params.put("birthPlace", birthPlace);

        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("checkPassport", params, new FunctionCallback<String>() {
            @Override
            public void done(String result, ParseException e) {
                if (e == null) {
                    Log.e("requestPassword", "checkPassport " + result);
                    subscriber.onNext(result);
                } else {
                    Log.e("requestPassword", "error " + e.getMessage());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        }));
    }

    public Observable<String> linkToUser(String code, String idFromCheck) {
        // Parsed at call time, so non-numeric or empty input throws NumberFormatException before
        // any Observable exists. Leading zeros are lost, so "0123" is sent as 123.
        int smsCode = Integer.parseInt(code);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("smsCode", smsCode);
        // The id a previous check call returned ties this code to that verification.
        params.put("phoneCheckId", idFromCheck);
        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("linkToUser", params, new FunctionCallback<String>() {
            @Override
            public void done(String result, ParseException e) {
                if (e == null) {
                    Log.e("requestPassword", "phone " + result);
                    subscriber.onNext(result);
                } else {
                    Log.e("requestPassword", "error " + e.getMessage());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        }));
    }

    public Observable<String> unlink(String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // The server decides what to unlink from the id alone, and its string reply is passed
        // through unchanged.
        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("unlink", params, new FunctionCallback<String>() {
            @Override
            public void done(String result, ParseException e) {
                if (e == null) {
                    Log.e("requestPassword", "phone " + result);
                    subscriber.onNext(result);
                } else {
                    Log.e("requestPassword", "error " + e.getMessage());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        }));
    }

    //Posts
    public Observable<List<Post>> getPosts(int page) {
        ParseQuery<Post> query = ParseQuery.getQuery(Post.KEY);
        query.setLimit(PAGE_LIMIT);
        // Pages are zero-based: page 0 skips nothing and page 1 skips the first 30.
        query.setSkip(PAGE_LIMIT * page);
        // Newest first, and only posts flagged active, so inactive posts never count toward page
        // offsets.
        query.addDescendingOrder(Post.CREATED_AT);
        query.whereEqualTo(Post.KEY_ACTIVE, true);

        return Observable.create(subscriber -> {
            query.findInBackground((list, e) -> {
                if (e == null) {
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<Post> getPost(String postId) {
        ParseQuery<Post> query = ParseQuery.getQuery(Post.KEY);
        // Fetches the image pointer along with the post, so its data is available without a second
        // request.
        query.include(Post.KEY_IMAGE);
        query.whereEqualTo("objectId", postId);

        return Observable.create(subscriber -> {
            query.getFirstInBackground((post, e) -> {
                if (e == null) {
                    subscriber.onNext(post);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<List<Notification>> getNotifications(Account account) {

        ParseQuery<Notification> query = ParseQuery.getQuery(Notification.KEY);
        // Matches on the Account object itself, so only notifications whose linked field points at
        // that account are returned.
        query.whereEqualTo(Notification.KEY_LINKED_ID, account);
        query.addDescendingOrder(Post.CREATED_AT);
        // Returns only the newest 30, with no paging, so older notifications cannot be reached
        // through this method.
        query.setLimit(PAGE_LIMIT);
        return Observable.create(subscriber -> {
            query.findInBackground((list, e) -> {
                if (e == null) {
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<List<Department>> getDepartments(LatLng currentCoords) {
        ParseQuery<Department> query = ParseQuery.getQuery(Department.KEY);
        query.whereEqualTo(Department.KEY_ACTIVE, true);
        // Without coordinates the query has no sort, so the order of active departments is up to
        // the server. With coordinates, whereNear orders them nearest first.
        if (currentCoords != null) {
            ParseGeoPoint geoPoint = new ParseGeoPoint(
                    currentCoords.latitude,
                    currentCoords.longitude);
            query.whereNear(Department.KEY_GEOPOINT, geoPoint);
        }
        return Observable.create(subscriber -> query.findInBackground((list, e) -> {
            if (e == null) {
                subscriber.onNext(list);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    public Observable<MeterData> saveMeterData(MeterData meterData) {
        // Emits the same MeterData instance the caller passed in, now saved.
        return Observable.create(subscriber -> meterData.saveInBackground(e -> {
            if (e == null) {
                subscriber.onNext(meterData);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    public Observable<Payment> savePayment(Payment payment) {
        Log.e("Payment", "SavePayment");
        return Observable.create(subscriber -> payment.saveInBackground(e -> {
            Log.e("Payment", "SavePayment obs");
            if (e == null) {
                Log.e("Payment", "SavePayment comp");
                subscriber.onNext(payment);
            } else {
                Log.e("Payment", "SavePayment error" + e.getMessage());
                subscriber.onError(e);
            }
        }));
    }

    public Observable<Agreement> getAgreement() {
        // Neither a filter nor an order is set, so if several Agreement rows exist, which one
        // comes first is up to the server.
        ParseQuery<Agreement> query = ParseQuery.getQuery(Agreement.KEY);

        return Observable.create(subscriber -> query.getFirstInBackground((agreement, e) -> {
            if (e == null) {
                subscriber.onNext(agreement);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    public Observable<Invoice> saveInvoice(Invoice invoice) {

        return Observable.create(subscriber -> invoice.saveInBackground(e -> {
            if (e == null) {
                subscriber.onNext(invoice);
            } else {
                subscriber.onError(e);
            }
        }));
    }


    public Observable<String> updateAccountInfo() {
        // Sends no parameters, so the cloud function works only from the request's session.
        HashMap<String, Object> params = new HashMap<String, Object>();

        return Observable.create(subscriber -> ParseCloud.callFunctionInBackground("updateAccountInfo", params, new FunctionCallback<String>() {
            @Override
            public void done(String info, ParseException e) {
                if (e == null) {
                    subscriber.onNext(info);
                } else {
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        }));
    }

    public Observable<Void> requestPassword(String email) {
        // Lowercased to match how register and changeProfile store emails. A null email throws
        // before the Observable is created.
        return Observable.create(subscriber -> ParseUser.requestPasswordResetInBackground(email.toLowerCase(), e -> {
            if (e == null) {
                subscriber.onNext(null);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    public Observable<Review> sendReview(Review review) {
        return Observable.create(subscriber -> review.saveInBackground(e -> {
            if (e == null) {
                subscriber.onNext(review);
            } else {
                subscriber.onError(e);
            }
        }));
    }

    public Observable<List<Issue>> getIssues() {
        ParseQuery<Issue> query = ParseQuery.getQuery(Issue.KEY);
        query.include(Issue.KEY_TYPE);
        // Issues are not filtered by user here, so which issues appear depends on what the server
        // lets the session read.
        query.addDescendingOrder(Post.CREATED_AT);

        return Observable.create(subscriber -> {
            query.findInBackground(new FindCallback<Issue>() {
                @Override
                public void done(List<Issue> list, ParseException e) {
                    if (e == null) {
                        subscriber.onNext(list);
                    } else {
                        subscriber.onError(e);
                    }
                }
            });
        });
    }

    public Observable<Issue> getIssue(String issueId) {
        ParseQuery<Issue> query = ParseQuery.getQuery(Issue.KEY);
        query.include(Issue.KEY_TYPE);
        query.whereEqualTo("objectId", issueId);

        return Observable.create(subscriber -> {
            query.getFirstInBackground((issue, e) -> {
                if (e == null) {
                    subscriber.onNext(issue);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<List<ResponseFiles>> getResponseFiles(Issue issue){

        // Reads the relation stored under KEY_RESPONSE_FILES, a different key from the KEY_FILES
        // relation that saveIssue fills.
        ParseQuery<ResponseFiles> query = issue.<ResponseFiles>getRelation(Issue.KEY_RESPONSE_FILES).getQuery();

        return Observable.create(subscriber -> {
            query.findInBackground((list, e) -> {
                if (e == null) {
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(e);
                }
            });
        });

    }

    public Observable<List<IssueType>> getIssueTypes() {
        ParseQuery<IssueType> query = ParseQuery.getQuery(IssueType.KEY);
        // Only active types are returned, so a type that is later deactivated disappears from this
        // list.
        query.whereEqualTo(IssueType.KEY_IS_ACTIVE, true);

        return Observable.create(subscriber -> {
            query.findInBackground((list, e) -> {
                if (e == null) {
                    subscriber.onNext(list);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<ResponseFiles> createFiles(Image image) {

        ResponseFiles responseFiles = new ResponseFiles();

        // The image file is read into memory on the calling thread at call time, before
        // subscription. Every upload is named file.jpeg whatever the source format.
        ParseFile file = new ParseFile("file.jpeg", FileUtils.imageFileToByte(image.getPath()));
        responseFiles.put(ResponseFiles.KEY_FILE, file);
        responseFiles.put(ResponseFiles.KEY_FILE_NAME, "file.jpeg");
        // The uploader is recorded as the current user, which is null if no one is signed in.
        responseFiles.put(ResponseFiles.KEY_USER, ParseUser.getCurrentUser());

        return Observable.create(subscriber -> {
            responseFiles.saveInBackground(e -> {
                if (e == null) {
                    subscriber.onNext(responseFiles);
                    // The only Observable in this class that completes, so operators that wait for
                    // completion, such as toList, finish when used on it.
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<Issue> saveIssue(Issue issue, List<ResponseFiles> files) {

        // Relation entries are added at call time. A null or empty list leaves the issue's file
        // relation untouched, and each file in the list is added in order.
        if (files != null && !files.isEmpty()) {
            ParseRelation<ResponseFiles> relation = issue.getRelation(Issue.KEY_FILES);
            for (int i = 0; i < files.size(); i++) relation.add(files.get(i));
        }

        return Observable.create(subscriber -> {
            issue.saveInBackground(e -> {
                if (e == null) {
                    subscriber.onNext(issue);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<Banner> getBanner() {
        ParseQuery<Banner> query = ParseQuery.getQuery(Banner.KEY);
        // Ids recorded by earlier getBanner calls are excluded. With no stored ids, the query is
        // not restricted by id.
        List<String> ids = mPreferenceManager.getBannersIds();
        // Skip banners that were already shown
        if (ids != null && ids.size() > 0) query.whereNotContainedIn("objectId", ids);
        query.whereEqualTo(Banner.KEY_IS_ACTIVE, true);
        // With the limit of 1, getFirst returns one active banner. When every active banner has
        // already been excluded, Parse reports this as an error through onError.
        query.setLimit(1);
        query.include(Banner.KEY_IMAGE);

        return Observable.create(subscriber -> {
            query.getFirstInBackground((banner, e) -> {
                if (e == null) {
                    // Only non-forever banners are recorded, so they are shown once each, while
                    // forever banners can be returned on every call. For example, with stored ids
                    // ["a"] and active banners a and b, b is returned and saved, and the next call
                    // excludes both.
                    if (!banner.getIsForever())
                        mPreferenceManager.saveBannerId(banner.getObjectId());
                    subscriber.onNext(banner);
                } else {
                    subscriber.onError(e);
                }
            });
        });
    }
}
