// Stand-in for the company's server logic (cloud code), for local runs and tests of the app.
// The billing system and the SMS gateway cannot be had: account data lives in the Account class,
// and SMS codes are recorded (master-key-only class SmsCode and .data/sms.log), not sent.
// Accounts become visible to a user through per-object ACLs: linkToUser grants read, unlink takes it away.
// Every function returns a String, as the app's callbacks expect.
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const SMS_LOG = path.join(__dirname, '..', '.data', 'sms.log');
const master = { useMasterKey: true };

function requireUser(request) {
  if (!request.user) throw 'Войдите в приложение';
  return request.user;
}

// The account the user names by number, city and kind (person or organisation).
async function findAccount({ id, city, isOrg }) {
  const query = new Parse.Query('Account');
  query.equalTo('linkId', String(id || '').trim());
  query.equalTo('city', city);
  if (isOrg) query.equalTo('isOrg', true);
  else query.notEqualTo('isOrg', true);
  const account = await query.first(master);
  if (!account) throw 'Лицевой счет не найден';
  return account;
}

function isLinked(account, user) {
  const acl = account.getACL();
  return !!acl && acl.getReadAccess(user);
}

// Generates a 4-digit code for the phone, records it and returns the check id.
async function sendCode(user, account, phone) {
  const code = String(crypto.randomInt(10000)).padStart(4, '0');
  const sms = new Parse.Object('SmsCode');
  sms.set({ phone, code, account, user });
  sms.setACL(new Parse.ACL());
  await sms.save(null, master);
  const line = { time: new Date().toISOString(), phone, code, phoneCheckId: sms.id, linkId: account.get('linkId') };
  fs.appendFileSync(SMS_LOG, JSON.stringify(line) + '\n');
  return sms.id;
}

Parse.Cloud.define('getPhone', async request => {
  requireUser(request);
  const phone = (await findAccount(request.params)).get('phone');
  if (!phone) throw 'Лицевой счет не имеет привязанных номеров';
  if (!/^7\d{10}$/.test(phone)) throw 'Номер телефона имеет неправильный формат';
  return phone;
});

Parse.Cloud.define('checkPhone', async request => {
  const user = requireUser(request);
  const account = await findAccount(request.params);
  if (!account.get('phone') || account.get('phone') !== request.params.phone) {
    throw 'Номер телефона не совпадает с номером лицевого счета';
  }
  return sendCode(user, account, account.get('phone'));
});

Parse.Cloud.define('checkPassport', async request => {
  const user = requireUser(request);
  const { phone, serie, num, date } = request.params;
  const account = await findAccount(request.params);
  const passport = account.get('passport');
  if (!passport || passport.serie !== serie || passport.num !== num || passport.date !== date) {
    throw 'Данные паспорта не совпадают';
  }
  if (!/^7\d{10}$/.test(phone || '')) throw 'Номер телефона имеет неправильный формат';
  return sendCode(user, account, phone);
});

Parse.Cloud.define('linkToUser', async request => {
  const user = requireUser(request);
  const { smsCode, phoneCheckId } = request.params;
  const sms = await new Parse.Query('SmsCode').include('account').get(String(phoneCheckId), master).catch(() => null);
  if (!sms || sms.get('user').id !== user.id) throw 'Код устарел, запросите новый';
  // The app sends the code as a number, so a leading zero is lost: compare numerically.
  if (Number(sms.get('code')) !== Number(smsCode)) throw 'Неверный код из СМС';
  const account = sms.get('account');
  const acl = account.getACL() || new Parse.ACL();
  acl.setReadAccess(user, true);
  account.setACL(acl);
  await account.save(null, master);
  await sms.destroy(master);
  return account.id;
});

// id is the account number (linkId), as the app's account list hands it on.
Parse.Cloud.define('unlink', async request => {
  const user = requireUser(request);
  const accounts = await new Parse.Query('Account').equalTo('linkId', String(request.params.id)).find(master);
  const linked = accounts.filter(account => isLinked(account, user));
  if (!linked.length) throw 'Лицевой счет не привязан';
  for (const account of linked) {
    const acl = account.getACL();
    acl.setReadAccess(user, false);
    account.setACL(acl);
    await account.save(null, master);
  }
  return String(request.params.id);
});

// Refreshes the user's accounts from billing; here the stored data is the billing data, so each
// account is saved again (subscribers get an update event). Returns the number of accounts.
Parse.Cloud.define('updateAccountInfo', async request => {
  if (!request.user) return '0';
  const accounts = (await new Parse.Query('Account').find(master)).filter(a => isLinked(a, request.user));
  for (const account of accounts) {
    account.set('balance', account.get('balance'));
    await account.save(null, master);
  }
  return String(accounts.length);
});

Parse.Cloud.beforeSave('Issue', async request => {
  if (request.master || request.original) return;
  const user = requireUser(request);
  const issue = request.object;
  const pointer = issue.get('linkId');
  const account = pointer && await new Parse.Query('Account').get(pointer.id, master).catch(() => null);
  if (!account || !isLinked(account, user)) throw 'Лицевой счет не привязан';
  const last = await new Parse.Query('Issue').descending('createdAt').first(master);
  issue.set({
    num: String(Number(last ? last.get('num') : 0) + 1),
    status: 'new',
    linkIdStr: account.get('linkId'),
    isOrg: !!account.get('isOrg'),
    address: account.get('adress'),
  });
  const acl = new Parse.ACL();
  acl.setReadAccess(user, true);
  issue.setACL(acl);
});

// The app promises the receipt by mail: send it to the user's address.
Parse.Cloud.afterSave('Invoice', async request => {
  if (!request.user || request.original) return;
  const user = await request.user.fetch(master);
  const account = await new Parse.Query('Account').get(request.object.get('linkId').id, master);
  if (!isLinked(account, user)) return;
  const balance = account.get('balance');
  const total = balance && balance.total ? balance.total.endAmount : 0;
  await Parse.Cloud.sendEmail({
    to: user.get('email'),
    subject: `Квитанция по лицевому счету ${account.get('linkId')}`,
    text: `${account.get('fio')}, ${account.get('adress')}\nИтого на ${new Date().toLocaleDateString('ru-RU')}: ${total} руб.`,
  });
});
