// Local stand-in for the company's Parse backend (see README): parse-server on PostgreSQL with the
// cloud code in cloud/main.js. Started by start.sh, which also runs setup.js (schema and seed).
const fs = require('fs');
const path = require('path');

const dataDir = path.join(__dirname, '.data');
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir); // parse-server keeps ./logs and the files adapter ./files here

const { ParseServer, FileSystemAdapter } = require('parse-server');
const port = Number(process.env.PARSE_PORT || 1337);
const serverURL = `http://localhost:${port}/parse`;

// Mails (password reset, receipts) are recorded one JSON line each, not sent.
const emailAdapter = {
  sendMail(mail) {
    const line = { time: new Date().toISOString(), to: mail.to, subject: mail.subject, text: mail.text };
    fs.appendFileSync(path.join(dataDir, 'mails.log'), JSON.stringify(line) + '\n');
  },
};

// Stands in for the card payment gateway (a billing service, which is not rebuilt): GET /pages/
// shows the order and a card form (#pan, #month, #year, which the app fills from a saved card) and
// leaves every order unpaid: its only way on is the merchant's failure URL (back_url_f).
const escape = value => String(value ?? '').replace(/[&<>"']/g, c => `&#${c.charCodeAt(0)};`);
function cardGateway(req, res, next) {
  if (req.path !== '/pages/') return next();
  const q = req.query;
  res.type('html').send(`<!doctype html><meta charset="utf-8"><title>Оплата картой</title>
<script>function $(s) { var e = document.querySelector(s); return { val: function (v) { e.value = v; }, trigger: function () {} }; }</script>
<p>Платеж ${escape(q['o.paymentId'])}, лицевой счет ${escape(q['o.account'])}: ${escape(q['o.amount'] / 100)} ₽</p>
<p><input id="pan" placeholder="Номер карты"> <input id="month" placeholder="ММ"> <input id="year" placeholder="ГГ"></p>
<p><a id="pay" href="${escape(q.back_url_f)}">Оплатить</a></p>
`);
}

// parse-server's own SIGTERM handler closes the port but leaves the process running.
process.on('SIGTERM', () => process.exit(0));

ParseServer.startApp({
  appId: 'tgk',
  masterKey: process.env.PARSE_MASTER_KEY || 'tgk-master',
  databaseURI: `postgres://postgres@127.0.0.1:${process.env.PARSE_PG_PORT || 54329}/tgk`,
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  port,
  mountPath: '/parse',
  serverURL,
  publicServerURL: serverURL,
  appName: 'Личный кабинет',
  filesAdapter: new FileSystemAdapter(),
  emailAdapter,
  liveQuery: { classNames: ['Account'] },
  startLiveQueryServer: true,
  middleware: cardGateway,
}).catch(e => {
  console.error(e);
  process.exit(1);
});
