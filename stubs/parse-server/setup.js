// Part of the local backend stand-in (see README): creates the schema the app uses (classes,
// fields, class permissions) with the master key and, on an empty database, a small seed.
// Run by start.sh once the server answers; safe to run again.
const base = `http://localhost:${process.env.PARSE_PORT || 1337}/parse`;
const headers = {
  'X-Parse-Application-Id': 'tgk',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'tgk-master',
};

async function api(method, route, body, type = 'application/json') {
  const data = body && type === 'application/json' ? JSON.stringify(body) : body;
  const res = await fetch(base + route, { method, headers: { ...headers, 'Content-Type': type }, body: data });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${route}: ${JSON.stringify(json)}`);
  return json;
}

const S = { type: 'String' };
const N = { type: 'Number' };
const B = { type: 'Boolean' };
const O = { type: 'Object' };
const A = { type: 'Array' };
const F = { type: 'File' };
const G = { type: 'GeoPoint' };
const ptr = targetClass => ({ type: 'Pointer', targetClass });
const rel = targetClass => ({ type: 'Relation', targetClass });

// Class permissions: who may read (find/get/count) and who may create; clients never update,
// delete or add fields. Object ACLs narrow reading further (Account, Issue).
const nobody = {};
const anyone = { '*': true };
const loggedIn = { requiresAuthentication: true };
const clp = (read, create, hidden = []) => ({
  find: read, get: read, count: read, create, update: nobody, delete: nobody, addField: nobody,
  protectedFields: { '*': hidden },
});

const schema = {
  Account: [{ linkId: S, city: S, isOrg: B, fio: S, adress: S, bonus: N, balance: O, tariffs: A, meters: O,
    phone: S, passport: O }, clp(anyone, nobody, ['phone', 'passport'])],
  File: [{ file: F }, clp(anyone, nobody)],
  Post: [{ title: S, text: S, category: S, active: B, image: ptr('File') }, clp(anyone, nobody)],
  Notification: [{ title: S, message: S, linkId: ptr('Account') }, clp(anyone, nobody)],
  Department: [{ title: S, address: S, worktime: S, offday: A, phones: A, active: B, geopoint: G }, clp(anyone, nobody)],
  Banner: [{ title: S, isActive: B, isForever: B, image: ptr('File') }, clp(anyone, nobody)],
  Agreement: [{ text: S }, clp(anyone, nobody)],
  Review: [{ rating: N, message: S }, clp(nobody, anyone)],
  Invoice: [{ linkId: ptr('Account') }, clp(nobody, loggedIn)],
  Payment: [{ linkId: ptr('Account'), data: O, totalAmount: N, email: S, transaction: S }, clp(nobody, loggedIn)],
  MeterData: [{ linkId: ptr('Account'), data: O }, clp(nobody, loggedIn)],
  IssueType: [{ name: S, isActive: B, days: N, autoAnswer: B, numStr: S }, clp(anyone, nobody)],
  ResponseFiles: [{ file: F, fileName: S, user: ptr('_User') }, clp(anyone, loggedIn)],
  Issue: [{ linkId: ptr('Account'), type: ptr('IssueType'), clientName: S, description: S, isMobile: B,
    files: rel('ResponseFiles'), responseFiles: rel('ResponseFiles'), num: S, status: S, linkIdStr: S,
    isOrg: B, address: S, result: S }, clp(anyone, loggedIn)],
  SmsCode: [{ phone: S, code: S, account: ptr('Account'), user: ptr('_User') }, clp(nobody, nobody)],
  _Installation: [{ user: ptr('_User') }], // keeps its default permissions
};

async function createSchema() {
  const { results } = await api('GET', '/schemas');
  for (const [className, [fields, classLevelPermissions]] of Object.entries(schema)) {
    const existing = results.find(c => c.className === className);
    if (!existing) {
      await api('POST', `/schemas/${className}`, { className, fields, classLevelPermissions });
      continue;
    }
    const missing = Object.fromEntries(Object.entries(fields).filter(([name]) => !existing.fields[name]));
    if (Object.keys(missing).length || classLevelPermissions) {
      await api('PUT', `/schemas/${className}`, { className, fields: missing, classLevelPermissions });
    }
  }
}

const create = (className, body) => api('POST', `/classes/${className}`, body);
const pointer = (className, objectId) => ({ __type: 'Pointer', className, objectId });
const round = x => Math.round(x * 100) / 100;
const months = ['01.10.2025', '01.11.2025', '01.12.2025'];

// Three months of charges per service; paid[m] is the share of the month's charges paid.
// endAmount below zero is a debt.
function balance(services, paid) {
  const ends = services.map(() => 0);
  const balanceRow = months.map((period, m) => {
    const chargeRows = services.map(([id, name, charges], i) => {
      const payments = round(charges * paid[m]);
      ends[i] = round(ends[i] + payments - charges);
      return { service: { id, name }, charges, recharges: 0, refunds: 0, payments, endAmount: ends[i] };
    });
    return { period, pred: false, total: { endAmount: round(ends.reduce((a, b) => a + b, 0)) }, chargeRows };
  });
  return { balanceRow, total: balanceRow[balanceRow.length - 1].total };
}

function meter(id, regNum, place, unit, start, step) {
  const chargeRows = months.map((period, m) => ({ period, charge: step, endAmount: round(start + step * (m + 1)) }));
  return { id, regNum, place, unit, capacity: 5, readOnly: false, verifyDate: '31.12.2030', chargeRows };
}

const heat = ['1', 'Отопление', 2104.36];
const hotWater = ['2', 'Горячее водоснабжение', 612.8];
const coldWater = ['3', 'Холодное водоснабжение', 254.15];
const tariffs = [
  { service: 'Отопление', amount: 2450.17, unit: 'руб./Гкал' },
  { service: 'Горячее водоснабжение', amount: 198.64, unit: 'руб./м³' },
  { service: 'Холодное водоснабжение', amount: 41.3, unit: 'руб./м³' },
];

// A 320x160 orange PNG: the banner and news image.
const IMAGE = 'iVBORw0KGgoAAAANSUhEUgAAAUAAAACgCAIAAADywSLLAAABa0lEQVR42u3TQQkAAAgEwWtiQUMbxRC+hIFJsLCZLuCpSAAGBgwMGBgMDBgYMDBgYDAwYGDAwGBgwMCAgQEDg4EBAwMGBgwMBgYMDBgYDAwYGDAwYGAwMGBgwMCAgcHAgIEBA4OBAQMDBgYMDAYGDAwYGAysAhgYMDBgYDAwYGDAwICBwcCAgQEDg4EBAwMGBgwMBgYMDBgYMDAYGDAwYGAwMGBgwMCAgcHAgIEBAwMGBgMDBgYMDAYGDAwYGDAwGBgwMGBgMDBgYMDAgIHBwICBAQMDBgYDAwYGDAwGBgwMGBgwMBgYMDBgYMDAYGDAwICBwcCAgQEDAwYGAwMGBgwMGBgMDBgYMDAYGDAwYGDAwGBgwMCAgcHAgIEBAwMGBgMDBgYMDBgYDAwYGDAwGBgwMGBgwMBgYMDAgIEBA4OBAQMDBgYDAwYGDAwYGAwMGBgwMBhYBTAwYGDAwGBgwMCAgQEDg4EBAwM3CwtIqJawBHlKAAAAAElFTkSuQmCC';

async function seed() {
  const { results } = await api('GET', '/classes/Account?limit=1');
  if (results.length) return;

  const upload = await api('POST', '/files/banner.png', Buffer.from(IMAGE, 'base64'), 'image/png');
  const image = await create('File', { file: { __type: 'File', name: upload.name } });
  const imagePointer = pointer('File', image.objectId);

  await create('Agreement', { text: 'Пользовательское соглашение\n\n1. Приложение позволяет просматривать '
    + 'начисления по лицевым счетам, передавать показания приборов учета, оплачивать услуги и направлять '
    + 'обращения.\n\n2. Регистрируясь, вы даете согласие на обработку персональных данных (номер телефона, '
    + 'адрес электронной почты, данные лицевых счетов) в целях оказания услуг в соответствии с Федеральным '
    + 'законом № 152-ФЗ «О персональных данных».\n\n3. Согласие действует до его отзыва по заявлению в '
    + 'расчетно-кассовом центре.' });
  await create('Banner', { title: 'Оплачивайте услуги в приложении без комиссии', isActive: true, isForever: false, image: imagePointer });

  await create('Post', { title: 'Начало отопительного сезона', category: 'Новости', active: true, image: imagePointer,
    text: 'С 20 сентября началась подача тепла в жилые дома. Если в квартире холодно, оставьте обращение в приложении.' });
  await create('Post', { title: 'Плановое отключение горячей воды', category: 'Отключения', active: true,
    text: 'С 14 по 16 октября в Октябрьском районе Улан-Удэ горячая вода будет отключена на время гидравлических испытаний.' });
  await create('Post', { title: 'Передавайте показания до 25 числа', category: 'Новости', active: true,
    text: 'Показания приборов учета, переданные до 25 числа, учитываются в квитанции текущего месяца.' });

  const department = (title, address, phone, latitude, longitude) => create('Department', {
    title, address, worktime: '8:00–17:00, обед 12:00–13:00', offday: ['Суббота', 'Воскресенье'],
    phones: [phone], active: true, geopoint: { __type: 'GeoPoint', latitude, longitude } });
  await department('РКЦ Советский', 'г. Улан-Удэ, ул. Ленина, 28', '+7 (3012) 21-45-10', 51.8335, 107.5841);
  await department('РКЦ Октябрьский', 'г. Улан-Удэ, пр. Строителей, 42', '+7 (3012) 41-22-03', 51.8121, 107.6203);
  await department('РКЦ Центральный', 'г. Чита, ул. Бутина, 11', '+7 (3022) 35-60-14', 52.0316, 113.5009);
  await department('РКЦ Каменск', 'п. Каменск, ул. Комсомольская, 5', '+7 (30138) 7-12-40', 51.9839, 106.5944);

  const issueType = (name, days, autoAnswer, numStr) => create('IssueType', { name, days, autoAnswer, numStr, isActive: true });
  await issueType('Нет отопления', 1, false, '01');
  await issueType('Нет горячей воды', 1, false, '02');
  await issueType('Перерасчет начислений', 10, false, '03');
  await issueType('Замена прибора учета', 5, true, '04');

  const accounts = [
    { linkId: '100234567', city: 'Улан-Удэ', isOrg: false, fio: 'Иванов Иван Петрович',
      adress: 'г. Улан-Удэ, ул. Ленина, д. 25, кв. 14', bonus: 120, phone: '79021234567',
      passport: { serie: '8112', num: '345678', date: '15.06.2010', birthDate: '03.04.1985', birthPlace: 'г. Улан-Удэ' },
      balance: balance([heat, hotWater, coldWater], [1, 1, 0]), tariffs,
      meters: { meter: [meter('m1', '01234567', 'Кухня ГВС', 'м³', 120.5, 3.2), meter('m2', '01234568', 'Кухня ХВС', 'м³', 210, 4.1)] } },
    { linkId: '200345678', city: 'Чита', isOrg: false, fio: 'Петрова Мария Сергеевна',
      adress: 'г. Чита, ул. Бабушкина, д. 10, кв. 3', bonus: 0,
      passport: { serie: '7605', num: '112233', date: '20.09.2012', birthDate: '17.11.1979', birthPlace: 'г. Чита' },
      balance: balance([heat, hotWater], [1, 1, 1.5]), tariffs: tariffs.slice(0, 2),
      meters: { meter: [meter('m3', '07654321', 'Ванная ГВС', 'м³', 64.3, 2.7)] } },
    { linkId: '300456789', city: 'Каменск', isOrg: true, fio: 'ООО «Теплосервис»',
      adress: 'п. Каменск, ул. Заводская, д. 3', bonus: 0, phone: '79148765432',
      balance: balance([heat], [1, 0.5, 0]), tariffs: tariffs.slice(0, 1), meters: { meter: [] } },
  ];
  // A ready login that already sees the first account (as after linkToUser).
  const user = await api('POST', '/users', { username: '79021234567', password: 'tgk12345', email: 'ivanov@example.com' });
  accounts[0].ACL = { [user.objectId]: { read: true } };
  for (const account of accounts) {
    const { objectId } = await create('Account', { ACL: {}, ...account });
    const linkId = pointer('Account', objectId);
    await create('Notification', { linkId, title: 'Начисления за декабрь', message: 'Квитанция за декабрь сформирована. Оплатите до 10 января.' });
    await create('Notification', { linkId, title: 'Показания приняты', message: 'Показания приборов учета за ноябрь приняты.' });
  }
}

createSchema().then(seed).catch(e => {
  console.error(e.message);
  process.exit(1);
});
