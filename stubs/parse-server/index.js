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
}).catch(e => {
  console.error(e);
  process.exit(1);
});
